/*
 * Turns a click into work chosen by mode. Mode 0 checks the password form and, when it is valid,
 * launches savePasswordCoroutine2 in the given scope. Any other mode records a tracking event and
 * launches notificationRefreshJob, unless the view model is busy. The constructor arguments are
 * untyped, so each branch casts editPasswordViewModel and targetAction to what it needs, and a
 * mode that does not match the objects passed fails with a ClassCastException when invoked.
 */
package app.profile.password2

import android.content.Context
import androidx.lifecycle.ViewModel
import com.beldevan.android.tracking.models.TrackingParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notificationcenter.notificationRefreshJob
import vm.notifications.NotificationCenterViewModel
import app.profile.password.EditPasswordViewModel
import snackbar.HwSnackbarHostState as SnackbarHostState
import app.tracking2.Tracking

// Mode 0 saves the edited password, any other mode marks all notifications as read
class CreatePasswordAction(
    private val editPasswordViewModel: ViewModel,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val targetAction: Any,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val vm = editPasswordViewModel as EditPasswordViewModel
                // When the form is invalid, the click does nothing and no message is shown.
                if (vm.isFormValid.value) {
                    val navController = targetAction as k2.l_2
                    // The save runs in the caller's scope, so cancelling that scope cancels the
                    // save.
                    coroutineScope.launch {
                        savePasswordCoroutine2(
                            viewModel = vm,
                            context = context,
                            snackbarHostState = snackbarHostState,
                            navController = navController,
                        )
                    }
                }
            }

            else -> {
                val vm = editPasswordViewModel as NotificationCenterViewModel
                // While the view model reports busy, the click is dropped, so repeated taps
                // neither start several refresh jobs nor track the event again.
                if (!vm.isBusy()) {
                    Tracking.trackEvent(
                        "notification_center_click",
                        mapOf(
                            TrackingParam.EVENT_INFO.value to "all_read",
                        ),
                        Tracking.defaultTrackers,
                    )
                    // Here targetAction must be a no-argument function. It is handed unchanged to
                    // notificationRefreshJob.
                    val onDone = targetAction as () -> Unit
                    coroutineScope.launch {
                        notificationRefreshJob(
                            vm,
                            context,
                            snackbarHostState,
                            onDone,
                        )
                    }
                }
            }
        }
    }
}
