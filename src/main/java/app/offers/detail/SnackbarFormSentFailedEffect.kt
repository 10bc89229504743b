package app.offers.detail

import android.content.Context
import snackbar.HwSnackbarHostState as SnackbarHostState
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition

/**
 * This suspends for as long as showSnackbar does, so it must run in a coroutine.
 */
suspend fun SnackbarFormSentFailedEffect(
    snackbarHost: SnackbarHostState,
    context: Context,
) {
    // This differs from the relevance vote snackbar only in text and icon.
    snackbarHost.showSnackbar(
        message = AnnotatedString(context.getString(R.string.form_sent_failure)),
        icon = R.drawable.ic_signout,
        position = HwSnackbarPosition.BOTTOM,
    )
}
