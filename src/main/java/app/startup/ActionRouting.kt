package app.startup

import app.account.SuspendUseCase
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import logging.AppLogger
import app.redirection3.RedirectionAction
import app.repository.RemoteConfigRepository as LocationSource
import app.repository.RedirectionHandler
import app.tracking2.Tracking as SharedHelpers
import device.notifications.TrackDeviceUseCase

/**
 * ActionRouting
 *
 * ViewModel representing a routing stage of the app startup flow.
 *
 * This ViewModel does not trigger a new async operation but routes the
 * redirection action it was given, after tracking the opened URL.
 */
class ActionRouting(
    private val action : RedirectionAction,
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

    /**
     * Always returns the action given at construction, so this class never yields null despite the
     * nullable return type. The UTM tracking before it runs first, and a missing intent URL only
     * skips tracking without changing the route.
     */
    override suspend fun handleStartUpRouting(): RedirectionAction? {
        AppLogger.log("[Routing] handleStartUpRouting")
        // Track the opened URL even though the action is already known
        getUrlFromIntent()?.let { SharedHelpers.trackUrlUtm(it) }

        val action = action

        return action
    }
}
