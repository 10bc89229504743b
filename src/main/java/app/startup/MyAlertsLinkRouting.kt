/*
 * Turns the URL the app was opened with into an alerts-related redirection action during startup,
 * after the URL is sent to UTM tracking. The fragment takes priority over the query. #abonnements
 * opens mail subscriptions; otherwise a numeric id query parameter opens that alert for editing;
 * otherwise the alerts list opens. Without a URL the result is OpenHome, so handleStartUpRouting
 * never returns null.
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
import app.validation.StringValidators
import device.notifications.TrackDeviceUseCase

/**
 * MyAlertsLinkRouting
 *
 * User link to offer alerts creation/edition
 */
class MyAlertsLinkRouting(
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
        AppLogger.log("[Routing] handleMyAlertsLink")
        getUrlFromIntent()?.let { url ->
            SharedHelpers.trackUrlUtm(url)
            // toIntOrNull drops a missing or non-numeric id. For example, ?id=42 gives 42, while
            // ?id=abc or no id gives null, which selects OpenAlerts.
            val alertId = StringValidators.parseQueryParameters(url)["id"]?.toIntOrNull()

            // This check comes before alertId, so a URL such as ?id=42#abonnements opens
            // subscriptions rather than alert 42.
            return if(url.toURI().fragment == "abonnements") {
                RedirectionAction(RedirectionActionType.OpenMailSubscriptions)
            } else if (alertId != null)
                RedirectionAction(RedirectionActionType.EditAlert(alertId))
            else
                RedirectionAction(RedirectionActionType.OpenAlerts)
            
        } ?: return RedirectionAction(RedirectionActionType.OpenHome)
    }
}
