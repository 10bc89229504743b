/*
 * Suspends while the snackbar host shows the generic error text with the info-outline icon,
 * positioned over the button.
 */
package app.mysearch

import android.content.Context
import snackbar.HwSnackbarHostState as SnackbarHostState
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

suspend fun showErrorMessage(snackbarHostState: SnackbarHostState, context: Context) {
    snackbarHostState.showSnackbar(message = AnnotatedString(context.getString(R.string.an_error_has_occurred)), icon = R.drawable.ic_holo_info_outline_white_24dp, position = HwSnackbarPosition.OVER_BUTTON)
}
