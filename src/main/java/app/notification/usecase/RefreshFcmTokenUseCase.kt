/*
 * Forces a new Firebase Cloud Messaging token by deleting the current one and then requesting a
 * fresh one, and suspends the caller until both tasks finish. The work runs in a coroutine
 * launched on the main dispatcher. The stored token is read first so that the new token can be
 * compared with it. A failed deletion or a failed fetch resumes the caller with its own exception,
 * while a new token equal to the stored one is only logged.
 */
package app.notification.usecase

import com.google.firebase.messaging.FirebaseMessaging
import com.beldevan.android.exception.fcm.FcmTokenDeletionException
import com.beldevan.android.exception.fcm.FcmTokenInvalidationFailureException
import com.beldevan.android.exception.fcm.FcmTokenRefreshException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import app.datastore.DataStorage

/**
 * Supprime le token FCM courant puis en génère un nouveau,
 * et signale le cas où le nouveau token est identique au précédent
 */
class RefreshFcmTokenUseCase(private val dataStorage: DataStorage) {

    /**
     * Turns the chained task listeners into one suspending call, and each branch resumes the
     * continuation exactly once.
     */
    suspend operator fun invoke() = suspendCoroutine<Unit> { continuation ->
        CoroutineScope(Dispatchers.Main).launch {
            val previousToken = dataStorage.getFcmToken()

            // Invalidate current token
            FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener { deletionTask ->
                if (deletionTask.isSuccessful) {
                    // Generate a new one
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { refreshTask ->
                        if (refreshTask.isSuccessful) {
                            // An unchanged token is logged, but the call still completes normally.
                            if (refreshTask.result == previousToken) {
                                AppLogger.log(FcmTokenInvalidationFailureException())
                            }
                            continuation.resume(Unit)
                        } else {
                            continuation.resumeWithException(FcmTokenRefreshException())
                        }
                    }
                } else {
                    continuation.resumeWithException(FcmTokenDeletionException())
                }
            }
        }
    }

}
