/*
 * Dispatches a callback value by kind. Kind 0 handles the result of the authorization task started
 * by signIn, and any other kind calls scope.b with a credential list's size and an
 * AutocompleteItemRow. The three slots hold different objects per kind and are cast only at use.
 */
package app.account

import alerts.AlertsCallbackLambda
import android.app.PendingIntent
import app.ui.autocomplete2.AutocompleteItemRow
import app.ui.autocomplete2.NullResultLambda
import com.beldevan.android.exception.google.GoogleRetrieveServerAuthCodeException

class ResultHandler(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int)  : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val authResult = value as B3.a_2
                val pendingIntent: PendingIntent? = authResult.t
                // With a pending intent, its intent sender is launched through second and neither
                // callback fires. Otherwise the server auth code goes to third, or
                // GoogleRetrieveServerAuthCodeException goes to first when the code is absent.
                if (pendingIntent != null) {
                    val navIntentSender = pendingIntent.intentSender
                    if (navIntentSender != null) {
                        (second as e.i_2<g.g_2, g.a_2>).Q(g.g_2(navIntentSender, null, 0, 0))
                    }
                } else {
                    val serverAuthCode = authResult.d
                    if (serverAuthCode != null) {
                        (third as SignAndRetrieveCoroutine.AuthCodeCallback).invoke(serverAuthCode)
                    } else {
                        (first as SignAndRetrieveCoroutine.ErrorCallback).invoke(GoogleRetrieveServerAuthCodeException())
                    }
                }
            }
            else -> {
                // Here first must be a List, second a Function1 and third a String. Any mismatch
                // throws ClassCastException inside invoke.
                val scope = value as D.F_2
                val credentials = first as List<Any?>
                scope.b(
                    credentials.size,
                    null,
                    AlertsCallbackLambda(6, NullResultLambda, credentials),
                    g0.a_2(
                        -632812321,
                        AutocompleteItemRow(
                            first as List<Any?>,
                            second as Function1<Any?, Unit>,
                            third as String
                        ),
                        true
                    )
                )
            }
        }
    }
}
