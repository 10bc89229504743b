/*
 * Shows an error as an indefinite snackbar above the button with an optional action, waits for the
 * result, and on one action opens the login flow. The caller passes the text, the label and an
 * action id that marks what the button stands for. Only the invite id leads to navigation; any
 * other id, or null, just shows the message.
 */
package app.apply.screen

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import com.beldevan.android.R
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarResult
import com.beldevan.android.ui.compose.navigation.Destinations
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

class ApplyFormShowErrorAction(private val snackbarHostState:HwSnackbarHostState,
                               private val message:String,
                               private val actionLabel:String?,
                               private val actionId:Int?,
                               private val navController:NavController) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // With an indefinite duration this call suspends until the snackbar gives back a result,
        // so the check below runs only after that.
        val result = snackbarHostState.showSnackbar(AnnotatedString(
            text = message
        ),
            actionLabel = actionLabel,
            icon = R.drawable.ic_arrow_right,
            duration = SnackbarDuration.Indefinite,
            position = HwSnackbarPosition.OVER_BUTTON
        )

        // The invite action leads to login when the user is not signed in
        if (result == HwSnackbarResult.ACTION_LEFT_PERFORMED && actionId == R.string.invite_cta) {
            navController.navigate(Destinations.Auth.LoginWithoutEmail(origin = SignUpOrigin.APPLY))
        }

    }

}
