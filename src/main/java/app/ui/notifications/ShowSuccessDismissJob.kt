package app.ui.notifications

import S0.AnnotatedString
import androidx.compose.material3.SnackbarDuration
import android.content.Context
import com.beldevan.android.R
import com.beldevan.android.ui.compose.common.snackbar.HwSnackbarPosition
import snackbar.HwSnackbarHostState as SnackbarHostState

/**
 * Shows the success snackbar after all notifications were dismissed.
 */
internal class ShowSuccessDismissJob(
    private val context: Context,
    private val snackbarHost: SnackbarHostState,
) {
    /**
     * Uses the same success icon and short duration as the selvenix confirmation, but sits over
     * the bottom bar rather than over a button.
     */
    suspend operator fun invoke() {
        val message = AnnotatedString(context.getString(R.string.pushNotifications_detail_dismiss_all_success_message))
        snackbarHost.showSnackbar(
            message = message,
            iconResourceId = R.drawable.vitae_icon_cta_succcessful,
            snackbarDuration = SnackbarDuration.Short,
            snackbarPosition = HwSnackbarPosition.OVER_BOTTOM_BAR,
        )
    }
}
