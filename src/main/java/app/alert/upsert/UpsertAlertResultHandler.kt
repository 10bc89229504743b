package app.alert.upsert

import alerts3.UpsertAlertViewModel
import android.content.Context
import app.navigation.NavController2
import androidx.compose.runtime.MutableState
import com.beldevan.android.exception.alert.AlertNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import app.tracking2.Tracking
import snackbar.HwSnackbarHostState

/**
 * Handles UI events from the view model. Being a function type, it can be passed wherever an event
 * callback is expected.
 */
class UpsertAlertResultHandler(
        private val context: Context,
        private val snackbarHostState: HwSnackbarHostState,
        private val navigationHost: NavController2,
        private val alertViewModel: UpsertAlertViewModel,
        private val isSavingState: MutableState<Boolean>,
        private val isDeletingState: MutableState<Boolean>
) : (UpsertAlertViewModel.UiEvent) -> Unit {

    override fun invoke(it: UpsertAlertViewModel.UiEvent) {
        if (it == UpsertAlertViewModel.UiEvent.DeletedEvent) {
            // This runs in a new main-thread scope not tied to the screen, so leaving the screen
            // does not cancel the snackbar.
            CoroutineScope(Dispatchers.Main).launch {
                ShowSavedSnackbarCoroutine(snackbarHostState, context)()
            }
            Tracking.trackEventWithoutParams("alert_deleted", Tracking.defaultTrackers)
            val upsertAlertResult = UpsertAlertResult(isSaved = false, isDeleted = true)
            navigationHost.refreshBackStack()
            // The result is stored under the class name as key. The receiving screen must read it
            // with the same key.
            navigationHost.previousBackStackEntry?.savedStateHandle?.d(
                    upsertAlertResult, UpsertAlertResult::class.toString()
            )
        } else if (it == UpsertAlertViewModel.UiEvent.SavedEvent) {
            val upsertAlertResult = UpsertAlertResult(isSaved = true, isDeleted = false)
            navigationHost.refreshBackStack()
            navigationHost.previousBackStackEntry?.savedStateHandle?.d(
                    upsertAlertResult, UpsertAlertResult::class.toString()
            )
        } else if (it is UpsertAlertViewModel.UiEvent.ErrorEvent) {
            AppLogger.logError(it.error)
            CoroutineScope(Dispatchers.Main).launch {
                ShowErrorSnackbarCoroutine(it, context, snackbarHostState)()
            }
            // Only a missing alert closes the screen. Other errors leave the form open.
            if (it.error is AlertNotFoundException) {
                handleDismiss(navigationHost, alertViewModel, isSavingState, isDeletingState, false)
            }
        }
    }

}
