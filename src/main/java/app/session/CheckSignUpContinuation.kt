/*
 * A DataStore migration that runs when FIRST_OPEN is present but FCM_TOKEN is not. It starts a
 * background fetch of the Firebase messaging token and hands the result to DataStorage. The
 * Firebase task callback is bridged into a coroutine through FcmTokenRefreshListener. Any failure,
 * including the listener's FcmTokenRefreshException, ends in the private Handler, which reports it
 * to AppLogger.
 */
package app.session

import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.DataStorage
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fetches and stores the FCM token when the app was opened before but no token is saved yet.
 */
class CheckSignUpContinuation : DataMigration<Preferences>, KoinComponent {

    private val dataStorage by inject<DataStorage>()
    private val fcmTokenKey = stringPreferencesKey("FCM_TOKEN")
    private val firstOpenKey = stringPreferencesKey("FIRST_OPEN")
    /**
     * The handler is registered under the standard CoroutineExceptionHandler key, so launch treats
     * it as the coroutine's exception handler.
     */
    private val exceptionHandler = Handler(CoroutineExceptionHandler)

    private class Handler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLogger.reportException(exception)
        }
    }

    override suspend fun shouldMigrate(currentData: Preferences) = currentData[firstOpenKey] != null && currentData[fcmTokenKey] == null

    /**
     * The preferences come back unchanged, so this migration's result never writes the token. The
     * token reaches storage only through dataStorage.setFcmToken once the task completes.
     */
    override suspend fun migrate(currentData: Preferences): Preferences {
        // Runs in the background; the migration returns without waiting for the token.
        CoroutineScope(Dispatchers.Default).launch(exceptionHandler) {
            dataStorage.setFcmToken(suspendCoroutine {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(
                    FcmTokenRefreshListener(it)
                )
            })
        }
        return currentData
    }

    override suspend fun cleanUp() {
    }

}
