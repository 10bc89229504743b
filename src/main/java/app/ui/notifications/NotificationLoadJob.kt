/*
 * Wraps a view-model call that deletes every notification, reporting failure through the shared
 * error snackbar helper and then signalling completion to the caller.
 */
package app.ui.notifications

import android.content.Context
import snackbar.HwSnackbarHostState as SnackbarHostState
import vm.notifications.NotificationCenterViewModel

/**
 * Deletes all notifications; on failure shows the error snackbar,
 * then always calls [onLoadComplete].
 */
internal class NotificationLoadJob(
    private val notificationsViewModel: NotificationCenterViewModel,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val onLoadComplete: () -> Unit,
) {
    suspend operator fun invoke() {
        notificationsViewModel.deleteAllNotifications().onFailure {
            showErrorSnackbar(context, snackbarHostState)
        }
        // This runs after the failure branch returns, so completion is signalled on both success
        // and failure.
        onLoadComplete()
    }
}
