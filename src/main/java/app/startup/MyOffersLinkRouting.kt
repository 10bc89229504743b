/*
 * Routes a startup URL to the user's responses or bookmarks according to its fragment, after the
 * URL is sent to UTM tracking. handleStartUpRouting never returns null: a missing URL, a missing
 * fragment or any other fragment value yields OpenHome.
 */
package app.startup

import app.account.SuspendUseCase
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import logging.AppLogger
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import app.repository.RemoteConfigRepository as LocationSource
import app.repository.RedirectionHandler
import app.tracking2.Tracking as SharedHelpers
import device.notifications.TrackDeviceUseCase

class MyOffersLinkRouting(
    dataStorage: DataStorage,
    remoteConfigRepository: LocationSource,
    routingRepository : RedirectionHandler,
    validateAccountUseCase : SuspendUseCase,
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

    override suspend fun handleStartUpRouting(): RedirectionAction {
        AppLogger.log("[Routing] handleMyOffersLink")
        // Tracking happens only when a URL is present. The return inside let leaves the method, so
        // the elvis fallback applies only to a null URL.
        getUrlFromIntent()?.let { url ->
            SharedHelpers.trackUrlUtm(url)
            // The match is exact: #candidatures gives OpenMyResponses and #favoris gives
            // OpenBookmarks. A null fragment, as in a URL without '#', goes to else.
            return when(url.toURI().fragment){
                "candidatures" -> {
                    RedirectionAction(RedirectionActionType.OpenMyResponses)
                }
                "favoris" ->{
                    RedirectionAction(RedirectionActionType.OpenBookmarks)
                }
                else -> {
                    RedirectionAction(RedirectionActionType.OpenHome)
                }
            }
        } ?: return RedirectionAction(RedirectionActionType.OpenHome)
    }
}
