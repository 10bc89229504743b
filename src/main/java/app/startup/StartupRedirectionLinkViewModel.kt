/*
 * Resolves a redirection link opened at startup into a RedirectionAction, using the token and
 * encoded target URL supplied at construction. handleStartUpRouting decodes the target, tracks it,
 * then passes the token through handleRedirectionLink to handleTokenRedirection.
 * handleTokenRedirection queries the routing repository and hands OfferResponseFollowUp results to
 * handleOfferResponseFollowUpRedirection. A ValidateAccount result also triggers account
 * validation before the action is returned.
 */
package app.startup

import app.account.SuspendUseCase
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import logging.AppLogger
import app.redirection2.GetRedirectOfferResponseFollowUpUseCase
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import app.repository.RemoteConfigRepository as LocationSource
import app.repository.RedirectionHandler
import app.repository.SessionRepository
import app.tracking2.Tracking as SharedHelpers
import com.beldevan.android.exception.DeeplinkHandlingException
import device.notifications.TrackDeviceUseCase
import java.net.URL
import java.net.URLDecoder

/**
 * StartupRedirectionLinkViewModel
 *
 * ViewModel responsible for executing the startup routing of a redirection link.
 *
 * Responsibilities:
 * - Decode the redirection URL and track the opened URL
 * - Fetch the redirection action from the routing repository using the token
 * - Process offer response follow-up redirections
 * - Ensure the user account is validated when required
 *
 * Flow overview:
 * 1. Fetch the redirection action for the token, or open the URL in the browser
 * 2. If an [RedirectionActionType.ValidateAccount] action is received:
 *    - Call [validateAccount] to validate the account
 * 3. Fallback to [RedirectionActionType.OpenHome] if no action could be resolved
 */
class StartupRedirectionLinkViewModel(
    private val token : String,
    private val urlRedirection : String,
    private val authenticationRepository: SessionRepository,
    private val getRedirectOfferResponseFollowUpUseCase: GetRedirectOfferResponseFollowUpUseCase,
    routingRepository: RedirectionHandler,
    dataStorage : DataStorage,
    remoteConfigRepository: LocationSource,
    validateAccountUseCase: SuspendUseCase,
    trackDeviceUseCase: TrackDeviceUseCase,
    accountLoader: AccountLoader,
    dispatcherProvider: CoroutineDispatcherProvider
) : StartupViewModel(
    dataStorage,
    remoteConfigRepository,
    routingRepository,
    validateAccountUseCase,
    trackDeviceUseCase,
    accountLoader,
    dispatcherProvider
) {
    override suspend fun handleStartUpRouting(): RedirectionAction?{
        AppLogger.log("[Routing] handleStartUpRouting")

        val action = getUrlFromIntent()?.let { url ->

            val decodedUrlRedirection = try {
                // URLDecoder turns %XX escapes and '+' into characters before URL parses the
                // result. A malformed escape or a string without a known protocol throws, and the
                // catch maps that to null.
                URL(URLDecoder.decode(urlRedirection, "UTF-8"))
            } catch (_: Exception) { null }

            // Tracking prefers the decoded target and uses the opened URL when decoding failed.
            SharedHelpers.trackUrlUtm(decodedUrlRedirection ?: url)
            // Every space becomes '+' before the token is checked and sent on; for example, "ab
            // cd==" becomes "ab+cd==".
            val tokenCleaned = token.replace(" ", "+")
            handleRedirectionLink(tokenCleaned, url, decodedUrlRedirection)
        }

        // Validation runs after the action is resolved and before it is returned. Its outcome is
        // only logged, so the ValidateAccount action is returned whether validation succeeds or
        // fails.
        if (action?.type == RedirectionActionType.ValidateAccount) {
            validateAccount()
                .onSuccess { AppLogger.log("[Routing] Account validated") }
                .onFailure { AppLogger.logError(it) }
        }

        // No action could be resolved: fall back to home
        return (action ?: run{
            // Reached only when getUrlFromIntent returned null, because handleRedirectionLink
            // never yields null.
            AppLogger.logError(
                DeeplinkHandlingException("[Routing] Home/Redirection link : Couldn't even load the url opened")
            )
            RedirectionAction(RedirectionActionType.OpenHome)
        }).also { AppLogger.log("[Routing] Deeplink Action : $it") }
    }

    private suspend fun handleRedirectionLink(token : String, url : URL, decodedUrlRedirection : URL?) : RedirectionAction? {
        AppLogger.log("[Routing] handleRedirectionLink")

        // A blank token, whether empty or whitespace only, skips the repository and opens the link
        // URL in the browser instead.
        return if(token.isNotBlank()){
            handleTokenRedirection(token, url, decodedUrlRedirection)
        } else {
            AppLogger.logError(
                DeeplinkHandlingException("[Routing] urlRedirection recognized but without token")
            )
            RedirectionAction(RedirectionActionType.OpenInBrowser(url))
        }
    }

    suspend fun handleOfferResponseFollowUpRedirection(params: String, url: URL) : RedirectionAction{
        AppLogger.log("[Routing] handleOfferResponseFollowUpRedirection")

        // Only a verified session fetches the follow-up target immediately; a failed or null fetch
        // falls back to OpenInBrowser(url). An unverified session gets the params back wrapped in
        // an OfferResponseFollowUp action.
        return if (authenticationRepository.isVerified()){
            getRedirectOfferResponseFollowUpUseCase(params, url)
                .onFailure { AppLogger.logError(it) }
                .getOrNull() ?: RedirectionAction(RedirectionActionType.OpenInBrowser(url))

        } else {
            RedirectionAction(RedirectionActionType.OfferResponseFollowUp(params))
        }
    }


    suspend fun handleTokenRedirection(token: String, url: URL, decodedUrlRedirection : URL?) : RedirectionAction {
        AppLogger.log("[Routing] handleTokenRedirection")

        // Both a repository failure and a null success end in OpenInBrowser(url).
        // decodedUrlRedirection is null here whenever decoding failed.
        return routingRepository.fetchRedirection(token, decodedUrlRedirection, url)
            .onFailure { AppLogger.logError(it) }
            .getOrNull()
            ?.also { AppLogger.log("[Routing] handleTokenRedirection success") }
            ?.let { redirectionAction ->
                when(val redirectionType = redirectionAction.type)
                {
                    is RedirectionActionType.OfferResponseFollowUp -> {
                        // Follow-up results are passed on with the original link URL rather than
                        // the decoded target; every other action type is returned unchanged.
                        handleOfferResponseFollowUpRedirection(redirectionType.params, url)
                    }
                    else -> redirectionAction
                }
            } ?: run {
                RedirectionAction(RedirectionActionType.OpenInBrowser(url))
        }
    }
}
