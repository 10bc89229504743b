/*
 * Routes a plain app start: when the base class finds a URL in the launching intent, that URL is
 * opened in a web view; otherwise the normal app start runs.
 */
package app.startup

import app.account.SuspendUseCase
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import app.redirection3.RedirectionAction
import app.redirection3.RedirectionActionType
import app.repository.RemoteConfigRepository as LocationSource
import app.repository.RedirectionHandler
import device.notifications.TrackDeviceUseCase
import logging.AppLogger

class StartupRoutingViewModel(
    dataStorage: DataStorage,
    remoteConfigRepository: LocationSource,
    routingRepository: RedirectionHandler,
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
    dispatcherProvider,
) {

    /**
     * The URL is also passed as the action's second argument alongside the OpenInWebView type; a
     * null URL yields AppStart, so the method never returns null.
     */
    override suspend fun handleStartUpRouting(): RedirectionAction? {
        AppLogger.log("[Routing] handleStartUpRouting")
        return getUrlFromIntent()?.let {
            RedirectionAction(RedirectionActionType.OpenInWebView(it), it)
        } ?: RedirectionAction(RedirectionActionType.AppStart)
    }
}
