/*
 * Builds a two-line styled message from string resources and shows it through the snackbar host
 * with the success icon, a short duration and the over-button position. The caller supplies the
 * host, the context used for resource lookup, and the flag that picks the body line.
 */
package app.selvenix

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.font.FontWeight
import android.content.Context
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Presents the post-success snackbar after the selvenix flow completes.
 *
 * The message is a bold headline followed by one of two body lines, chosen by [multiple].
 */
internal class ShowSelveNixSuccessJob(
    private val snackbarHost: SnackbarHostState,
    private val multiple: Boolean,
    private val context: Context,
) {
    suspend operator fun invoke() {
        val message = context.resources.run {
            val builder = AnnotatedString.Builder()
            // pushStyle returns an index, and pop(style) closes that style, so only the headline
            // is bold. The finally block pops it even if getString throws.
            builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold)).let { style ->
                try {
                    builder.append(getString(R.string.selvenix_confirmation_success_snackbar_1))
                } finally {
                    builder.pop(style)
                }
            }
            // The body is appended after the pop, so it is unstyled and sits on its own line under
            // the headline.
            builder.append("\n")
            // For example, multiple = true appends the 2a string, and false appends 2b.
            if (multiple) {
                builder.append(getString(R.string.selvenix_confirmation_success_snackbar_2a))
            } else {
                builder.append(getString(R.string.selvenix_confirmation_success_snackbar_2b))
            }
            builder.toAnnotatedString()
        }
        snackbarHost.showSnackbar(
            message = message,
            icon = R.drawable.vitae_icon_cta_succcessful,
            duration = SnackbarDuration.Short,
            position = HwSnackbarPosition.OVER_BUTTON,
        )
    }
}
