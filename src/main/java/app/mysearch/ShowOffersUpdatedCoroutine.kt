/*
 * Suspends while the snackbar host shows the top-jobs-updated text with the info icon, positioned
 * above the bottom bar.
 */
package app.mysearch

import android.content.Context
import snackbar.HwSnackbarHostState as SnackbarHostState
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

suspend fun showMyOffersUpdatedMessage(snackbarHostState: SnackbarHostState, context: Context) {
    snackbarHostState.showSnackbar(message = AnnotatedString(context.getString(R.string.top_jobs_updated)), icon = R.drawable.ic_holo_info_white_24dp, position = HwSnackbarPosition.OVER_BOTTOM_BAR)
}
