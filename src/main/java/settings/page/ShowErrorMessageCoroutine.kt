/*
 * Shows a short snackbar above the bottom bar with the Google sign-in error text and a close icon.
 * Because it is a suspending extension on the host state, callers must run it inside a coroutine.
 */
package settings.page

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import com.beldevan.android.R
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

suspend fun HwSnackbarHostState.ShowErrorMessageCoroutine(
    context: Context
) {
    showSnackbar(
        message = AnnotatedString(
            context.getString(R.string.text_error_sign_in_google)
        ),
        icon = R.drawable.hwdrawable_close,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR
    )

}
