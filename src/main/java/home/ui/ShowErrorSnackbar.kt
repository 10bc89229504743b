/*
 * Returns a suspend block, rather than showing anything itself. The error snackbar appears only
 * when a coroutine runs that block.
 */
package home.ui

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState as HwSnackbarState

/**
 * The message text, snackbar icon and above-bottom-bar position are fixed. Only state and context
 * vary.
 */
fun showErrorSnackbar(
    state: HwSnackbarState,
    context: Context
): suspend CoroutineScope.() -> Unit = {
    state.showSnackbar(
        AnnotatedString(context.getString(R.string.rj_job_error_toast_loading_back)),
        icon = R.drawable.bg_snackbar,
        position = HwSnackbarPosition.OVER_BOTTOM_BAR
    )
}
