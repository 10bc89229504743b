/*
 * Wraps the localized error text in a plain, unstyled AnnotatedString and passes it to the
 * snackbar host with a short duration, positioned over the bottom bar. It needs only a context and
 * a host, and is run by invoking it from a coroutine.
 */
package app.ui.notifications

import S0.AnnotatedString
import androidx.compose.material3.SnackbarDuration
import android.content.Context
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Shows the generic error message snackbar above the bottom bar.
 */
internal class ShowErrorMessageJob(
    private val context: Context,
    private val snackbarHost: SnackbarHostState,
) {
    suspend operator fun invoke() {
        val message = AnnotatedString(context.getString(R.string.error_occurred))
        snackbarHost.showSnackbar(
            message = message,
            iconResourceId = 2131165401,
            snackbarDuration = SnackbarDuration.Short,
            snackbarPosition = HwSnackbarPosition.OVER_BOTTOM_BAR,
        )
    }
}
