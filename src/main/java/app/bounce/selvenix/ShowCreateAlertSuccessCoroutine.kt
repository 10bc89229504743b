package app.bounce.selvenix

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as HwSnackbarState

/** Confirmation of the alert creation: a bold first line, then the detail. */
internal suspend fun showCreateAlertSuccessCoroutine(
    snackbarState: HwSnackbarState,
    context: Context
) {
    val snackbarMessage = buildAnnotatedString {
        // The first line gets its own font weight
        pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
        append(context.resources.getString(2131755173))
        pop()
        append("\n")
        append(context.resources.getString(2131755172))
    }
    snackbarState.showSnackbar(
        message = snackbarMessage,
        icon = 2131165403,
        duration = SnackbarDuration.Short,
        position = HwSnackbarPosition.OVER_BUTTON
    )
}
