/*
 * Bundles several unrelated no-argument click actions into one function object. The five untyped
 * fields hold whatever a branch needs, and invoke casts them back according to kind. Kind 0
 * launches alert deletion or dismisses the upsert screen, 1 runs a callback and then saves the
 * situation, 2 launches a password save, 3 stores the consent status and leaves, and any other
 * kind tracks all_delete and launches NotificationLoadJob. Callers must fill the slots in the
 * order the matching branch casts them, or invoke throws ClassCastException. The two secondary
 * constructors fix that order for kinds 2 and 3.
 */
package app.alert.upsert

import alerts3.DeleteAlertCoroutine
import alerts3.DeleteAlertWithoutIdCoroutine
import alerts3.UpsertAlertViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.profile.MySituationViewModel
import app.profile.password.EditPasswordViewModel
import app.navigation.NavController2
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.EvriLioStatus
import com.beldevan.android.tracking.models.TrackingParam
import app.profile.password2.SavePasswordCoroutine2
import app.ui.mysituation.saveMySituation
import app.evrilio.ShowSuccessDismissMessage
import app.evrilio.UpdateConsentAndQuit
import app.ui.notifications.NotificationLoadJob
import vm.notifications.NotificationCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState
import viewmodel.sheets.EvriLioViewModel

// kind selects which of the grouped no-argument actions runs
class UpsertAlertAction(
        private val target: Any?,
        private val viewModel: Any?,
        private val context: Any?,
        private val state: Any?,
        private val callback: Any?,
        private val kind: Int
) : () -> Unit {

    /**
     * The scope goes into target and the navController into context. The context goes into state
     * and the snackbar host into callback, which is exactly how branch 2 casts them.
     */
    constructor(
            scope: CoroutineScope,
            viewModel: EditPasswordViewModel,
            context: Context,
            snackbarHost: HwSnackbarHostState,
            navController: NavController2
    ) : this(scope, viewModel, navController, context, snackbarHost, 2)

    /**
     * The slots are shuffled for kind 3: the context goes into viewModel, the navController into
     * context and the status state into state, matching the casts in branch 3.
     */
    constructor(
            target: EvriLioViewModel,
            state: MutableState<EvriLioStatus>,
            context: Context,
            snackbarHost: HwSnackbarHostState,
            navController: NavController2
    ) : this(target, context, navController, state, snackbarHost, 3)

    override fun invoke() {
        when (kind) {
            0 -> {
                val alertViewModel = viewModel as UpsertAlertViewModel
                // A non-null target selects deletion. A null target selects dismissal, which reads
                // the navController from context and the discard-modal flag from callback.
                if (target as Int? != null) {
                    val alertId = alertViewModel.alertFlow.value.alertId
                    // Both null and 0 count as having no stored id. So an alertId of 0 goes to
                    // DeleteAlertWithoutIdCoroutine, and only a nonzero id such as 42 goes to
                    // DeleteAlertCoroutine.
                    if (alertId != null && alertId != 0) {
                        alertViewModel.viewModelScope.launch {
                            DeleteAlertCoroutine(alertViewModel, alertId)()
                        }
                    } else {
                        alertViewModel.viewModelScope.launch {
                            DeleteAlertWithoutIdCoroutine(alertViewModel)()
                        }
                    }
                } else {
                    val isDiscardModalOpen = callback as MutableState<Boolean>
                    handleDismiss(
                            context as NavController2,
                            alertViewModel,
                            state as MutableState<Boolean>,
                            isDiscardModalOpen,
                            true
                    )
                }
            }
            // The callback held in target runs synchronously before saveMySituation is called.
            1 -> {
                (target as () -> Unit).invoke()
                saveMySituation(
                        viewModel as MySituationViewModel,
                        callback as HwSnackbarHostState,
                        state as Context,
                        context as NavController2
                )
            }
            2 -> {
                val scope = target as CoroutineScope
                val passwordViewModel = viewModel as EditPasswordViewModel
                val appContext = state as Context
                val snackbarHostState = callback as HwSnackbarHostState
                val navController = context as NavController2
                scope.launch {
                    SavePasswordCoroutine2(passwordViewModel, appContext, snackbarHostState, navController)()
                }
            }
            3 -> {
                val consentStatus = state as MutableState<EvriLioStatus>
                val trackingAuthorizationStatus: EvriLioStatus = consentStatus.value
                (target as EvriLioViewModel).storeAuthorizationStatus(status = trackingAuthorizationStatus)
                // Any status other than AUTHORIZED is tracked as rgpd_refuse.
                if (consentStatus.value == EvriLioStatus.AUTHORIZED) {
                    Tracking.trackEventWithoutParams("rgpd_accept", Tracking.defaultTrackers)
                } else {
                    Tracking.trackEventWithoutParams("rgpd_refuse", Tracking.defaultTrackers)
                }
                val appContext = viewModel as Context
                val snackbarHostState = callback as HwSnackbarHostState
                // The snackbar and the quit navigation run as two separate main-dispatcher
                // coroutines in new scopes that are not tied to any lifecycle, so neither one
                // waits for the other.
                CoroutineScope(Dispatchers.Main).launch {
                    ShowSuccessDismissMessage(snackbarHostState, appContext)()
                }
                val navController = context as NavController2
                CoroutineScope(Dispatchers.Main).launch {
                    UpdateConsentAndQuit(navController)()
                }
            }
            else -> {
                val notificationViewModel = target as NotificationCenterViewModel
                // While the view model reports busy, the click does nothing: no event is tracked
                // and no job is launched.
                if (!notificationViewModel.isBusy()) {
                    Tracking.trackEvent("notification_center_click", mapOf(TrackingParam.EVENT_INFO.value to "all_delete"), Tracking.defaultTrackers)
                    val snackbarHostState = state as HwSnackbarHostState
                    val onDone = callback as () -> Unit
                    val appContext = context as Context
                    (viewModel as CoroutineScope).launch {
                        NotificationLoadJob(notificationViewModel, appContext, snackbarHostState, onDone)()
                    }
                }
            }
        }
    }
}
