/*
 * Shows the common navigation error in a snackbar with a close icon, above the bottom bar. run
 * suspends on showMessage, so it must be called from a coroutine, as openNetworkUrl does after a
 * failed ACTION_VIEW.
 */
package app.companydetail

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

internal class TapNetworkSnackbarAction(
    private val context: Context,
    private val snackbarHostState: SnackbarHostState
) {
    suspend fun run() {
        snackbarHostState.showMessage(
            message = AnnotatedString(context.getString(R.string.common_navigation_error)),
            icon = R.drawable.ic_close,
            position = HwSnackbarPosition.OVER_BOTTOM_BAR
        )
    }
}
