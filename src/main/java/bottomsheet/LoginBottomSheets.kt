/*
 * Shows the blocked-account sheet from string and drawable resources, with the password reset as
 * the primary action.
 */
package bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.dialog.HWBottomSheetWithCallbacks
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/** The sign-in form's sheet for a locked account: reset the password, or dismiss. */
@Composable
fun TooManyAttemptsBottomSheet(onTapRetrievePassword: () -> Unit, onTapDismiss: () -> Unit) {
    // Arguments are positional: the forgot-password action label comes before cancel, and
    // onTapDismiss fills both of the last two callback slots, so those routes end the same way.
    HWBottomSheetWithCallbacks(
        painterResource(R.drawable.ic_password_lock), 64f,
        stringResource(R.string.candidate_is_blocked),
        AnnotatedString(stringResource(R.string.login_forgot_password)),
        stringResource(R.string.login_forgot_password_action), stringResource(R.string.cancel),
        HWButtonStyle.L_PRIMARY, onTapRetrievePassword, onTapDismiss, onTapDismiss,
    )
}
