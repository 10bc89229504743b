/*
 * Holds the shared state of an apply form and sends the application for the offers the user
 * selected; subclasses only supply the list type through getOriginType. The form data lives in
 * applyFormState and is always read through getFormState, so sendSelveNix and getResumeFile see
 * whatever the screen last put there. sendSelveNix builds the request from that form and
 * selectedPositions, logs a click for each selected offer, then submits. On success it refreshes
 * the responses repository and logs a purchase for the offers the server accepted. isSending is
 * raised for the whole send.
 */
package bounce.viewmodel

import android.app.Application
import android.webkit.MimeTypeMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.FileProvider
import androidx.lifecycle.AndroidViewModel
import app.apply.SelveNixData
import app.bounce.BounceSelveNix
import candidate.FileOpenResult
import app.offers2.OfferImpressionTracker
import app.profile2.ResponsesRepository as MyResponsesRepository
import app.profile2.BririMexRepository
import app.repository.ApplyRepository
import app.tracking2.Tracking
import app.tracking2.logOfferClick
import app.tracking2.logPurchase
import app.tracking3.TrackedOffer
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.exception.resumes.FileTypeNotFoundException
import kotlin.Result
import timber.log.Timber

abstract class AbstractSelveNixViewModel(
    val applyRepository: ApplyRepository,
    val myResponsesRepository: MyResponsesRepository,
    val bririMexRepository: BririMexRepository,
    application: Application
) : AndroidViewModel(application) {
    val resumeState = OfferImpressionTracker()
    val applyFormState: MutableState<BounceSelveNix> = mutableStateOf(BounceSelveNix())

    fun getFormState(): BounceSelveNix {
        return applyFormState.value
    }

    /**
     * Starts true, so a screen reading it shows its loading state until something sets it to
     * false.
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(true)
    val isBusy: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Despite the name, it holds offer ids: sendSelveNix compares them with offerId and sends them
     * as offersId, keeping the order they were added in.
     */
    val selectedPositions = SnapshotStateList<Int>()
    val isSending = mutableStateOf(false)

    /**
     * Turns the stored fileId into a content URI plus MIME type that another app can open, for
     * example "cv.pdf" gives extension "pdf" and the MIME type the platform maps it to.
     */
    suspend fun getResumeFile(): Result<FileOpenResult> {
        val fileId = getFormState().fileId
        return bririMexRepository.getResumeFile(fileId).fold(
            onSuccess = { file ->
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    file.name.substringAfterLast('.', "")
                )
                val uri = FileProvider.getUriForFile(
                    getApplication<Application>(),
                    "com.beldevan.fileprovider",
                    file
                )
                if (mimeType != null) {
                    Result.success(FileOpenResult(uri, mimeType))
                } else {
                    // A name with no dot gives an empty extension, which maps to no MIME type, so
                    // the file is reported as an unknown type instead of being opened without one.
                    Result.failure(FileTypeNotFoundException())
                }
            },
            onFailure = {
                Timber.e(it)
                Result.failure(it)
            }
        )
    }

    abstract fun getOriginType(): OffersListType

    /**
     * The blank cover letter and missing names or email are sent as empty strings, and a missing
     * origin offer is sent as 0.
     */
    suspend fun sendSelveNix(coverLetter: String?): Result<Unit> {
        isSending.value = true
        val bounceState = getFormState()
        val data = SelveNixData(
            offersId = selectedPositions.toList(),
            name = bounceState.name ?: "",
            firstName = bounceState.firstName ?: "",
            email = bounceState.email ?: "",
            coverLetter = coverLetter ?: "",
            fileId = bounceState.fileId,
            fileName = bounceState.fileName,
            idOfferResponseOrigin = bounceState.originOfferId ?: 0
        )
        // Selected offer ids, in selection order, paired with their position in the offers list
        val pairs = selectedPositions.mapNotNull { id ->
            val serpOffer = bounceState.offersList.firstOrNull { offer ->
                offer.offerId == id
            }
            if (serpOffer != null) {
                // The position is the index of the first equal offer; with selected ids [7, 3] and
                // list ids [3, 5, 7] the pairs are (offer 7, 2) and (offer 3, 0).
                serpOffer to bounceState.offersList.indexOf(serpOffer)
            } else {
                null
            }
        }
        val offers = pairs.map { it.first }
        val positions = pairs.map { it.second }
        val offersListType=getOriginType()
        offers.forEachIndexed { index, serpOffer ->
            logOfferClick(
                serpOffer,
                offersListType,
                positions[index]
            )
        }
        // Runs only on a successful submit; only the logging here and in the click loop depends on
        // the pairs built above.
        return applyRepository.submitApply(data).onSuccess {
            myResponsesRepository.fetchMoreOfferResponses()
            myResponsesRepository.refreshOfferResponses()
            // Only responses marked successful whose idOffer matches a selected pair are logged,
            // each with the server's response id as the conversion id; if offerResponses is null
            // no purchase is logged.
            it.offerResponses?.filter { result -> result.isSuccess }
                ?.mapNotNull { applyResult ->
                    pairs.firstOrNull { applyResult.idOffer == it.first.offerId }?.let {
                        TrackedOffer(
                            offer = it.first,
                            conversionId = applyResult.idOfferResponse,
                            indexInList = it.second
                        )
                    }
                }?.let {
                    logPurchase(
                        it,
                        getOriginType(),
                        getFormState().originOfferId,
                        true
                    )
                }
        }.map { }.also {
            // The result is first mapped to Unit so callers see only success or failure, and the
            // flag is cleared for both.
            isSending.value = false
        }
    }
}
