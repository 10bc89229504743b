package app.ui.notifications

import android.content.Context
import snackbar.HwSnackbarHostState as SnackbarHostState
import vm.notifications.NotificationCenterViewModel

/**
 * Marks all notifications as read; on failure shows the error snackbar,
 * then always calls [onRefreshComplete].
 */
internal class NotificationRefreshJob(
    private val notificationsViewModel: NotificationCenterViewModel,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val onRefreshComplete: () -> Unit,
) {
    /**
     * The callback runs on success and on failure; a failure first shows the error snackbar, then
     * completes.
     */
    suspend operator fun invoke() {
        notificationsViewModel.readAllNotifications().onFailure {
            showErrorSnackbar(context, snackbarHostState)
        }
        onRefreshComplete()
    }
}
