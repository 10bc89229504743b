/*
 * Runs Google sign-in and then authorization, resuming one continuation with the server auth code
 * or an error. The nested callbacks carry the continuation into the task listeners that signIn
 * registers.
 */
package app.account

import android.content.Context
import kotlin.coroutines.Continuation

class SignAndRetrieveCoroutine(
    private val context: Context,
    private val completer: Continuation<String>,
    private val launcher: e.i_2<g.g_2, g.a_2>
) {
    class ErrorCallback(private val completer: Continuation<String>) : Function1<Exception, Unit> {
        override fun invoke(it: Exception) {
            completer.resumeWith(Result.failure(it))
        }
    }

    class AuthCodeCallback(private val completer: Continuation<String>) : Function1<String, Unit> {
        override fun invoke(serverAuthCode: String) {
            completer.resumeWith(Result.success(serverAuthCode))
        }
    }

    suspend fun invokeSuspend() : Unit = try {
        val credential = signInWithGoogle(context)
        val authorizationRequest = buildAuthorizationRequest(credential)
        signIn(
            context,
            authorizationRequest,
            launcher,
            AuthCodeCallback(completer),
            ErrorCallback(completer)
        )
    } catch (e: Exception) {
        // Catches errors thrown before signIn hands off, such as a wrong credential type. Later
        // outcomes arrive through the callbacks instead.
        completer.resumeWith(Result.failure(e))
    }
}
