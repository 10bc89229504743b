/*
 * Turns a Base64-encoded JSON link payload into a redirection action for an offer-response
 * follow-up. invoke decodes the params, passes their UTM pairs to tracking, and asks the
 * redirection repository which case applies. An unknown case is opened in the browser; every other
 * case goes to getRedirectionActionType. For the multi-apply bounce case, that helper picks a
 * resume, fills in the email from the current profile when the bounce has none, and stores the
 * bounce alert before it returns. Lookup failures become error modals wrapped in a successful
 * Result; a payload that cannot be decoded, or a missing baseUrl, gives Result.failure.
 */
package app.redirection2

import android.util.Base64
import com.google.gson.Gson
import logging.AppLogger
import app.profile2.CalreZoRepository
import app.redirect.model.RedirectOfferResponseFollowUp
import app.redirect.model.RedirectOfferResponseFollowUpParams
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import app.repository.BounceDataSource
import app.repository.RedirectionHandler
import app.tracking2.Tracking
import app.usecase.resume.FetchBririMexUseCase
import com.beldevan.android.core.models.redirection.RedirectionModalType
import com.beldevan.android.core.models.redirection.followup.RedirectOfferResponseFollowUpType
import com.beldevan.android.core.models.response.OfferResponseResponseType
import com.beldevan.android.exception.RedirectionMailException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class GetRedirectOfferResponseFollowUpUseCase(
    private val routingRepository: RedirectionHandler,
    private val myCalreZoRepository: CalreZoRepository,
    private val bounceRepository: BounceDataSource,
    private val fetchBririMexUseCase: FetchBririMexUseCase,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * Only BOUNCE_MULTI_APPLY calls other repositories; any case not listed by name gets the
     * NO_MULTI_APPLY_OFFER modal.
     */
    private suspend fun getRedirectionActionType(
        redirectionItem: RedirectOfferResponseFollowUp,
        responseId: Int,
        responseType: OfferResponseResponseType,
    ): RedirectionActionType {

        when (redirectionItem.redirectCase) {
            RedirectOfferResponseFollowUpType.RECRUITED ->
                return RedirectionActionType.OpenCongratzRecruitedView(responseId)

            RedirectOfferResponseFollowUpType.RESPONSE_DETAIL ->
                return RedirectionActionType.OpenResponseDetail(responseId, null)

            RedirectOfferResponseFollowUpType.BOUNCE_MULTI_APPLY -> {
                val bounceSelveNix = redirectionItem.bounceSelveNix

                // A bounce that is missing or has no offers ends here with the no-offer modal,
                // before any resumes are fetched.
                if (bounceSelveNix == null || bounceSelveNix.offersList.isEmpty()) {
                    return RedirectionActionType.OpenRedirectionModal(
                        RedirectionModalType.NO_MULTI_APPLY_OFFER
                    )
                }

                val fetchResumesResult = fetchBririMexUseCase()
                val resumes = fetchResumesResult.getOrNull()?.resumes
                // A failed fetch and a successful fetch with zero resumes both end in the
                // NO_RESUME modal; only the failure is logged.
                if (resumes.isNullOrEmpty()) {
                    fetchResumesResult.exceptionOrNull()?.let {
                        AppLogger.d(it, "[GetRedirectOfferResponseFollowUpUseCase] fetchResumesSync")
                    }
                    return RedirectionActionType.OpenRedirectionModal(RedirectionModalType.NO_RESUME)
                }

                // Fall back to the selected resume (or the first one) when the bounce has no matching resume
                val updatedBounce = if (bounceSelveNix.fileId == -1 || resumes.none { resume -> resume.id == bounceSelveNix.fileId }) {
                    // resumes is non-empty here, so first() cannot throw. Example: resumes 4 and
                    // 7, with 7 as the default, and fileId 9 give fileId 7; with no default,
                    // fileId becomes 4. A fileId of -1 triggers the same swap.
                    val defaultResume = resumes.find { resume -> resume.isDefault } ?: resumes.first()
                    bounceSelveNix.copy(
                        fileId = defaultResume.id,
                        fileName = defaultResume.fileName
                    )
                } else {
                    bounceSelveNix
                }

                // An email already on the bounce is stored as is; otherwise the profile's email is
                // copied in before the alert is stored.
                if (!updatedBounce.email.isNullOrEmpty()) {
                    bounceRepository.setBounceAlert(bounce = updatedBounce)
                    return RedirectionActionType.OfferResponseFollowUpBounce(responseType)
                } else {
                    val calreZoResult = myCalreZoRepository.getCurrentCalreZo()
                    val calreZo = calreZoResult.getOrNull()
                    // If the profile cannot be loaded, no alert is stored and the error modal is
                    // returned.
                    if (calreZo == null) {
                        calreZoResult.exceptionOrNull()?.let {
                            AppLogger.d(it, "[GetRedirectOfferResponseFollowUpUseCase] getCurrentCalreZo")
                        }
                        return RedirectionActionType.OpenRedirectionModal(RedirectionModalType.ERROR)
                    }
                    val finalBounce = updatedBounce.copy(email = calreZo.email)
                    bounceRepository.setBounceAlert(bounce = finalBounce)

                    return RedirectionActionType.OfferResponseFollowUpBounce(responseType)
                }
            }

            else -> return RedirectionActionType.OpenRedirectionModal(RedirectionModalType.NO_MULTI_APPLY_OFFER)
        }
    }

    /**
     * The whole body runs inside defaultDispatcher, which is Dispatchers.Default unless another
     * dispatcher is injected.
     */
    suspend operator fun invoke(
        linkData64: String,
        baseUrl: URL?,
    ): Result<RedirectionAction> = withContext(defaultDispatcher) {
        // A bad Base64 string or JSON that Gson cannot parse is caught here and returned as
        // Result.failure, without tracking or any repository call.
        val redirectParam = try {
            Gson().fromJson(String(Base64.decode(linkData64, Base64.DEFAULT)), RedirectOfferResponseFollowUpParams::class.java)
        } catch (e: Exception) {
            AppLogger.d(e, "GetRedirectOfferResponseFollowUpUseCase failed")
            return@withContext Result.failure(e)
        }

        // Splits utms such as "a=1&b=2" into {a=1, b=2}. Pieces without exactly one '=' (for
        // example "c" or "d=1=2") are dropped, an empty string gives an empty map, and a repeated
        // key keeps its last value.
        val paramMap = redirectParam.utms.split("&").mapNotNull {
            val keyVal = it.split("=")
            if (keyVal.size == 2) keyVal[0].trim() to keyVal[1].trim() else null
        }.toMap()
        Tracking.trackUtmFromQuery(paramMap)

        val redirectionItem =
            routingRepository.redirectOfferResponse(redirectParam.responseId, redirectParam.responseType)
        // A failed lookup is logged but still returned as Result.success with the error modal, so
        // the caller shows a modal instead of handling a failure.
        redirectionItem.exceptionOrNull()?.let {
            AppLogger.d(it, "[GetRedirectOfferResponseFollowUpUseCase] fetchRedirectionItem")
            return@withContext Result.success(RedirectionAction(RedirectionActionType.OpenRedirectionModal(RedirectionModalType.ERROR)))
        }

        // getOrThrow cannot throw here, because the failure case has already returned above.
        val redirectionActionType = when (redirectionItem.getOrThrow().redirectCase) {
            // An unknown case is always reported, even when it then succeeds by opening baseUrl in
            // the browser.
            RedirectOfferResponseFollowUpType.UNKNOWN -> {
                AppLogger.report(
                    RedirectionMailException(
                        "GetRedirectOfferResponseFollowUpUseCase failed for $baseUrl"
                    )
                )
                if (baseUrl != null) RedirectionActionType.OpenInBrowser(baseUrl) else return@withContext Result.failure(Exception("baseUrl null"))
            }

            else -> getRedirectionActionType(
                redirectionItem = redirectionItem.getOrThrow(),
                responseId = redirectParam.responseId,
                responseType = redirectParam.responseType,
            )
        }
        // Whichever case was chosen, the action type is wrapped in a RedirectionAction and
        // returned as a success.
        return@withContext Result.success(RedirectionAction(redirectionActionType))
    }
}
