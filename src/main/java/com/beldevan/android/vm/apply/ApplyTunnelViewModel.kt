/*
 * Loads an offer preview and the user's profile to prefill an application form, checks and submits
 * that form, then moves the Compose state that drives the follow-up screens: survey, similar
 * offers, bounce navigation and app rating. The init block fills applyState first and formState
 * second, and submitApplication and validateEmail read both, so submitting before init finishes
 * sends a default ApplyData. Both submit paths go through sendSurveyResponses, which runs the
 * injected use cases and starts a background reload of response ids. checkSimilarOffers and
 * applyToOffer write the shared surveyState that the UI observes.
 */
package com.beldevan.android.vm.apply

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import candidate.MyCalreZo as CalreZo
import com.beldevan.android.R
import com.beldevan.android.api.response.apply.ApplyResult as RoCandidateApply
import com.beldevan.android.core.models.bounce.BounceOrigin
import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.core.models.offer.TypeResponse
import com.beldevan.android.exception.InvalidEmailException
import com.beldevan.android.exception.InvalidException
import com.beldevan.android.exception.InvalidExceptionTypeEnum
import com.beldevan.android.ui.compose.navigation.Destinations
import app.apply.ApplyData
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.offer.model.Offer
import app.offer.model.SerpOffer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.profile2.CalreZoRepository
import app.profile2.ResponsesRepository
import app.repository.ApplyApi
import app.repository.SessionRepository as AuthenticationRepository
import app.repository.BounceDataSource
import app.repository.NotificationDataSource
import app.repository.NotificationRepository
import app.apply.viewmodel.loadResponsesIds
import app.core.LoadResult
import app.datastore.DataStorage
import timber.log.Timber
import usecase.apply.ApplyUseCase
import usecase.apply.ReloadAfterApplyUseCase
import app.validation.isValidEmail

class ApplyTunnelViewModel(
    private val offerId: Int,
    val origin: OffersListType,
    val sourceId: Int,
    val myResponsesRepository: ResponsesRepository,
    private val myCalreZoRepository: CalreZoRepository,
    private val bounceRepository: BounceDataSource,
    private val notificationRepository: NotificationDataSource,
    private val dataStorage: DataStorage,
    private val offerRepository: NotificationRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val applyRepository: ApplyApi,
    application: Application,
) : AndroidViewModel(application), KoinComponent {

    private val mutableSurveyState = mutableStateOf<SurveyState>(SurveyState.WithoutSurvey)
    /**
     * Exposes the same MutableState instance as mutableSurveyState, so every write made inside the
     * class is seen by readers of surveyState.
     */
    val surveyState = mutableSurveyState

    /**
     * Set from the dismiss-status list in checkSimilarOffers.
     */
    private var similarOffers: List<SerpOffer>? = null

    private var pendingCount = 0

    /**
     * Koin resolves both use cases lazily on first access; applyTracker runs only after the form
     * is sent successfully.
     */
    private val applyTracker: ReloadAfterApplyUseCase by inject()

    private val surveyTracker: ApplyUseCase by inject()

    /**
     * Holds an empty Offer() until the init coroutine assigns the fetched one.
     */
    var applyState by mutableStateOf(Offer())
        private set

    /**
     * Written by the UI as fields change; init replaces it once the profile arrives, which drops
     * any edits made before that.
     */
    var formState by mutableStateOf(ApplyData())

    init {
        viewModelScope.launch {
            val offerResult = offerRepository.fetchDismissPreview(offerId)
            // A failed preview is logged and replaced by an empty Offer, so the form is still
            // built.
            val offer = offerResult.getOrElse {
                Timber.e(it)
                Offer()
            }
            applyState = offer
            // An Idle result triggers a fetch so the flow goes on to emit; every non-Success
            // result maps to null and is dropped by filterNotNull below.
            val calreZoFlow = myCalreZoRepository.observeProfileUpdates().map { result ->
                if (result is LoadResult.Idle) {
                    myCalreZoRepository.fetchMyCalreZo()
                }
                if (result is LoadResult.Success) result.model else null
            }
            // Waits up to 30 seconds for the personal infos, then falls back to empty ones
            val calreZo =
                withTimeoutOrNull(30_000L) { calreZoFlow.filterNotNull().first() } ?: CalreZo()
            // typeResponse comes from applyState, which was assigned above, so it is the loaded
            // offer's type or the default's.
            formState = ApplyData(
                offerId = offerId,
                typeResponse = applyState.typeResponse,
                lastName = calreZo.lastName,
                firstName = calreZo.firstName,
                email = calreZo.email,
            )
        }
    }

    suspend fun submitApplication(): Result<List<RoCandidateApply>> {
        // URL-type offers skip the local form checks entirely.
        if (formState.typeResponse != TypeResponse.URL) {
            // No fileName gives true; a fileName with neither hash nor id gives true; a fileName
            // with a hash or an id gives false.
            val invalidCv = formState.fileName?.let {
                formState.fileHash == null && formState.fileId == null
            } ?: true
            val invalidSmartApply =
                formState.typeResponse == TypeResponse.SMART_APPLY_V2 && formState.metaData == null
            // The email is checked only for users who are not logged in.
            val invalidEmail =
                !authenticationRepository.isLoggedIn() && !formState.email.isValidEmail()
            if (formState.firstName.isBlank()
                || formState.lastName.isBlank()
                || invalidEmail
                || invalidCv
                || invalidSmartApply
            ) {
                return Result.failure(InvalidException(InvalidExceptionTypeEnum.FORM))
            }
        }
        // A use-case failure is returned as is, and the dismiss-status step below is skipped.
        val applyResponses = sendSurveyResponses().getOrElse {
            return Result.failure(it)
        }
        // A failed or empty status gives 0, so markRead is skipped; the submission still reports
        // success either way.
        val dismissStatus = offerRepository.fetchDismissStatus(applyState.offerId)
        val offersNumber = dismissStatus.getOrNull()?.listOffers?.size ?: 0
        if (offersNumber > 0) {
            notificationRepository.markRead(applyState)
        }
        return Result.success(applyResponses)
    }

    /**
     * Only valid for URL-type offers; any other type fails with IllegalStateException.
     */
    suspend fun validateEmail(): Result<List<RoCandidateApply>> {
        if (formState.typeResponse != TypeResponse.URL) {
            return Result.failure(IllegalStateException("Wrong TypeResponse"))
        }
        val email = formState.email
        if (email.isValidEmail()) {
            return sendSurveyResponses()
        }
        return Result.failure(InvalidEmailException())
    }

    /**
     * The first call returns SHOW_RATING_SHEET until storage records it as shown; after that, a
     * stored date of today or earlier gives START_IN_APP_REVIEW, and a later date or no date gives
     * NONE.
     */
    suspend fun getAppRatingEvent(): AppRatingEvent {
        return if (!dataStorage.didShowAppRatingMessage()) {
            AppRatingEvent.SHOW_RATING_SHEET
        } else {
            val nextRatingDate = dataStorage.getNextInAppReviewDate()?.toLocalDate()
            if (nextRatingDate != null) {
                if (nextRatingDate <= LocalDate.now()) {
                    AppRatingEvent.START_IN_APP_REVIEW
                } else {
                    AppRatingEvent.NONE
                }
            } else {
                AppRatingEvent.NONE
            }
        }
    }

    /**
     * Clamps at zero: calling it at 0 goes to -1 and is reset to 0.
     */
    fun decrementPending() {
        if (--pendingCount < 0) {
            pendingCount = 0
        }
    }

    /**
     * A created bounce is mapped with optedIn set to false; a repository failure is logged and
     * returned.
     */
    suspend fun fetchBounceDestination(bounceOrigin: BounceOrigin): Result<Destinations?> {
        val result = bounceRepository.createBounceAlert(offerId, bounceOrigin)
        return result.fold(
            { type ->
                destinationForBounce(type, false)
            },
            {
                Timber.e(it)
                Result.failure(it)
            },
        )
    }

    /**
     * A failed status request is treated the same as having no similar offers.
     */
    suspend fun checkSimilarOffers(id: Int) {
        val offersRequest = offerRepository.fetchDismissStatus(id)
        offersRequest.fold(
            {
                similarOffers = it.listOffers
                mutableSurveyState.value =
                    if (similarOffers!!.isNotEmpty()) {
                        SurveyState.SurveyResponseWithSimilarOffers
                    } else {
                        SurveyState.SurveyResponseWithoutSimilarOffers
                    }
            },
            {
                mutableSurveyState.value = SurveyState.SurveyResponseWithoutSimilarOffers
                Timber.e(it)
            },
        )
    }

    /**
     * SurveyResponseOk is set only on success; a failure leaves surveyState unchanged.
     */
    suspend fun applyToOffer(id: Int): Result<Boolean> {
        val response = applyRepository.applyUrl(id)
        return response.fold(
            {
                mutableSurveyState.value = SurveyState.SurveyResponseOk
                Result.success(it)
            },
            { throwable ->
                Timber.e(throwable)
                Result.failure(throwable)
            },
        )
    }

    private suspend fun sendSurveyResponses(): Result<List<RoCandidateApply>> {
        // Invokes the ApplyUseCase with the current form.
        val surveyResponses = surveyTracker(formState)
        return surveyResponses.fold(
            { response ->
                applyTracker()
                val typeResponse = formState.typeResponse
                // The reload runs in a new IO scope that is not viewModelScope, so it keeps going
                // after the ViewModel is cleared; typeResponse is read before launch, so later
                // form edits do not change it.
                CoroutineScope(Dispatchers.IO).launch {
                    loadResponsesIds(typeResponse)
                }
                // A null offerResponses becomes an empty list.
                Result.success(response.offerResponses.orEmpty())
            },
            {
                Result.failure(it)
            },
        )
    }

    /**
     * Always returns success; types not listed give a null destination, meaning no navigation.
     */
    fun destinationForBounce(
        bounceType: BounceType,
        optedIn: Boolean,
    ): Result<Destinations?> {
        return when (bounceType) {
            BounceType.REBOND_MULTI -> Result.success(Destinations.Offer.BounceSelveNix(bounceType))
            BounceType.CREATE_ALERT -> Result.success(Destinations.Offer.BounceCreateAlert(optedIn))
            BounceType.CV, BounceType.OPTIN_CV -> Result.success(Destinations.Offer.BounceOptinCvView(optedIn))
            else -> Result.success(null)
        }
    }

    /**
     * labelId holds a string resource id for the label shown to the user.
     */
    enum class RoUrlApplySurveyResponse(val labelId: Int) {
        YES(R.string.ro_url_apply_survey_yes),
        NO(R.string.ro_url_apply_survey_no)
    }

    /**
     * Starts as WithoutSurvey; checkSimilarOffers and applyToOffer move it to the similar-offer
     * and Ok variants.
     */
    sealed class SurveyState {
        data class SurveyResponse(val roUrlApplySurveyResponse: List<RoUrlApplySurveyResponse>) :
            SurveyState()

        data object SurveyResponseWithSimilarOffers : SurveyState()

        data object SurveyResponseWithoutSimilarOffers : SurveyState()

        data object SurveyResponseOk : SurveyState()

        data object WithoutSurvey : SurveyState()
    }
}
