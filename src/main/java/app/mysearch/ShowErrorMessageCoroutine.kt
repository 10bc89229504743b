package app.mysearch

import android.content.Context
import snackbar.HwSnackbarHostState as SnackbarHostState
import snackbar.SnackbarMessage
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

/**
 * Must be called from a coroutine; shows the generic error text over the button with an outlined
 * info icon.
 */
suspend fun showErrorMessage(snackbarHostState: SnackbarHostState, context: Context) {
    snackbarHostState.showSnackbar(snackbarMessage = SnackbarMessage(context.getString(R.string.an_error_has_occurred)), iconId = R.drawable.ic_holo_info_outline_white_24dp, snackbarPosition = HwSnackbarPosition.OVER_BUTTON)
}
