/*
 * Maps the fragment of the URL the app was opened with to a profile-section redirection action
 * during startup. It reuses the shared startup machinery from StartupViewModel and overrides only
 * handleStartUpRouting. That method never returns null, because a missing URL and an unknown
 * fragment both lead to OpenMyProfile.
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
import device.notifications.TrackDeviceUseCase

class FragmentSectionRouting(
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
        // The return inside let exits the method directly, so the elvis fallback after the block
        // runs only when getUrlFromIntent returns null.
        getUrlFromIntent()?.let { url ->
            return when(url.toURI().fragment){
                "situation" -> {
                    RedirectionAction(RedirectionActionType.OpenMySituation)
                }
                "cv" ->{
                    RedirectionAction(RedirectionActionType.OpenBririMex)
                }
                "recherche" ->{
                    RedirectionAction(RedirectionActionType.OpenMySearch)
                }
                "informations" ->{
                    RedirectionAction(RedirectionActionType.OpenMyCalreZo)
                }
                else -> {
                    RedirectionAction(RedirectionActionType.OpenMyProfile)
                }
            }
        } ?: return RedirectionAction(RedirectionActionType.OpenMyProfile)
    }
}
