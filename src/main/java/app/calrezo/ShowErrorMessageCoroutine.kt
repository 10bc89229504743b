/*
 * Shows a warning snackbar after a failed save. If its action is taken, it opens the
 * login-without-email route with PERSONAL_INFOS as the origin. The message defaults to the generic
 * error text.
 */
package app.calrezo

import app.profile.MyCalreZoViewModel
import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarResult
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavController
import snackbar.HwSnackbarHostState as SnackbarHostState

suspend fun showErrorMessage(
    context: Context,
    viewModel: MyCalreZoViewModel,
    snackbarHostState: SnackbarHostState,
    navigator: NavController
) {
    var message = context.getString(R.string.error_dialog_text)
    // The action label stays null unless isDirty is set, so in the clean case the snackbar gets no
    // action label.
    var action: String? = null

    // Any email edit sets isDirty, so every error after one shows the phone-already-used message
    // and its action.
    if (viewModel.isDirty) {
        message = context.resources.getString(R.string.personal_infos_phone_already_used_error)
        action = context.resources.getString(R.string.personal_infos_phone_already_used_action)
    }

    val result = snackbarHostState.showSnackbar(
        AnnotatedString(message),
        actionLabel = action,
        icon = R.drawable.ic_warning_red,
        position = HwSnackbarPosition.OVER_BUTTON
    )

    // Only ACTION_LEFT_PERFORMED navigates; any other result just returns.
    if (result == HwSnackbarResult.ACTION_LEFT_PERFORMED) {
        val route = Destinations.Auth.LoginWithoutEmail(SignUpOrigin.PERSONAL_INFOS)
        navigator.navigate(route)
    }
}
