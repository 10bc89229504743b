package app.offers.detail

import android.content.Context
import snackbar.HwSnackbarHostState as SnackbarHostState
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

/**
 * This suspends for as long as showSnackbar does, so it must run in a coroutine.
 */
suspend fun SnackbarRelevanceVoteEffect(
    snackbarHost: SnackbarHostState,
    context: Context,
) {
    // The type and position match the form failure snackbar; only the text and icon differ.
    snackbarHost.showSnackbar(
        message = AnnotatedString(context.getString(R.string.form_sent)),
        icon = R.drawable.ic_sent,
        position = HwSnackbarPosition.BOTTOM,
    )
}
