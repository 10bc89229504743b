/*
 * Shows a fixed error snackbar at the bottom with a crash icon and a localized message wrapped in
 * an AnnotatedString. invoke is a suspend extension on CoroutineScope, so it must be called inside
 * a coroutine with a scope receiver, and it returns when showSnackbar does.
 */
package app.jobs.filters

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState as SnackbarHostState

class ShowErrorSnackbar(
    private val snackbarHost: SnackbarHostState,
    private val context: Context,
) {
    public suspend operator fun CoroutineScope.invoke() {
        snackbarHost.showSnackbar(
            message = AnnotatedString(
                context.getString(R.string.preferences_crash_dialog_toast_mail_client_message),
            ),
            icon = R.drawable.hw_ic_crash,
            position = HwSnackbarPosition.BOTTOM
        )
    }
}
