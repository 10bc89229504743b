/*
 * Shows a short snackbar above the bottom bar with the "Google account linked" text and a done
 * icon. Because it is a suspending extension on the host state, it has to be launched from a
 * coroutine.
 */
package settings.page

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import com.beldevan.android.R
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState

suspend fun HwSnackbarHostState.ShowSuccessMessageCoroutine(
    context: Context
) {
    showSnackbar(
        message = AnnotatedString(
            context.getString(R.string.text_google_account_linked)
        ),
        icon = R.drawable.hwdrawable_done,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR
    )

}
