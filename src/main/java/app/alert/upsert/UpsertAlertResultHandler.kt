/*
 * Reacts to upsert alert UI events. A Deleted event launches a snackbar and is tracked. Both
 * Deleted and Saved pop this screen and store an UpsertAlertResult with matching flags on the
 * entry underneath. An Error is logged and shown in a snackbar, and an AlertNotFoundException also
 * dismisses the screen through handleDismiss. Any other event is ignored.
 */
package app.alert.upsert

import alerts3.UpsertAlertViewModel
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode
import com.beldevan.android.exception.alert.AlertNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import app.tracking2.Tracking
import snackbar.HwSnackbarHostState

class UpsertAlertResultHandler(
        private val context: Context,
        private val snackbarHostState: HwSnackbarHostState,
        private val navigationHost: NavHostController,
        private val alertViewModel: UpsertAlertViewModel,
        private val isSavingState: State<Boolean>,
        private val isDeletingState: MutableState<UpsertAlertModalSheetMode>
) : (UpsertAlertViewModel.UiEvent) -> Unit {

    override fun invoke(it: UpsertAlertViewModel.UiEvent) {
        if (it == UpsertAlertViewModel.UiEvent.Deleted) {
            // The snackbar is launched in a new main scope that is not tied to this screen, so it
            // is not cancelled by the pop that follows.
            CoroutineScope(Dispatchers.Main).launch {
                ShowSavedSnackbarCoroutine(snackbarHostState, context)()
            }
            Tracking.trackEventWithoutParams("alert_deleted", Tracking.defaultTrackers)
            val upsertAlertResult = UpsertAlertResult(isSaved = false, isDeleted = true)
            // The pop must come before the set. Setting the result first would write it onto this
            // screen's own entry, which is then discarded.
            navigationHost.popBackStack()
            // The result is stored under the class name as key. The receiving screen must read it
            // with the same key. After the pop, the current entry is the screen below this one.
            navigationHost.currentBackStackEntry?.savedStateHandle?.set(
                    UpsertAlertResult::class.toString(), upsertAlertResult
            )
        } else if (it == UpsertAlertViewModel.UiEvent.Saved) {
            // A save is neither tracked nor followed by a snackbar here. Only the flags differ
            // from the deletion path.
            val upsertAlertResult = UpsertAlertResult(isSaved = true, isDeleted = false)
            navigationHost.popBackStack()
            navigationHost.currentBackStackEntry?.savedStateHandle?.set(
                    UpsertAlertResult::class.toString(), upsertAlertResult
            )
        } else if (it is UpsertAlertViewModel.UiEvent.Error) {
            AppLogger.logError(it.error)
            CoroutineScope(Dispatchers.Main).launch {
                ShowErrorSnackbarCoroutine(it, context, snackbarHostState)()
            }
            // Other errors leave the screen open. A missing alert also dismisses it, passing false
            // as the last argument where kind 0 of UpsertAlertAction passes true.
            if (it.error is AlertNotFoundException) {
                handleDismiss(navigationHost, alertViewModel, isSavingState, isDeletingState, false)
            }
        }
    }

}
