/*
 * Handles a one-argument UI callback in one of two modes, and the constructor used sets the mode
 * for good. In mode 0, built from the navigator, the argument is a nullable alert id. A present id
 * is tracked and opens that alert's result offers, while a null id is logged and shown as an error
 * through the snackbar host. In mode 1, built from the view model, the argument is a checked flag
 * for the one-day-after-apply notification. That flag either toggles the type with tracking or
 * opens the app's notification settings.
 */
package app.alerts.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.settings.NotificationsManagementViewModel
import logging.AppLogger
import app.notifications.openAppNotificationSettings
import app.tracking2.Tracking
import snackbar.HwSnackbarHostState
import com.beldevan.android.core.models.device.LocalNotificationType
import com.beldevan.android.exception.alert.AlertIdNullException
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.ui.compose.navigation.Destinations
import app.registry.EventMetadataBuilder
import kotlin.Unit

class AlertActionHandler : (Any?) -> Unit {
    // 0: open the offers of an alert, 1: toggle the "one day after apply" notification
    private val mode: Int
    /**
     * Only the mode-0 constructor sets this, as it does the snackbar host, so reading either in
     * mode 1 throws UninitializedPropertyAccessException.
     */
    private lateinit var navigator: NavController
    /**
     * Both constructors set this, so both branches may use it.
     */
    private lateinit var context: Context
    private lateinit var snackbarHostState: HwSnackbarHostState
    /**
     * Only the mode-1 constructor sets this, as it does the selection state.
     */
    private lateinit var notificationsViewModel: NotificationsManagementViewModel
    /**
     * invoke only reads the current selection and never writes it.
     */
    private lateinit var selectedNotificationTypes: MutableState<List<LocalNotificationType>>

    constructor(navigator: NavController, context: Context, snackbarHostState: HwSnackbarHostState) {
        this.mode = 0
        this.navigator = navigator
        this.context = context
        this.snackbarHostState = snackbarHostState
    }

    constructor(
        viewModel: NotificationsManagementViewModel,
        selectedNotificationTypes: MutableState<List<LocalNotificationType>>,
        context: Context,
    ) {
        this.mode = 1
        this.notificationsViewModel = viewModel
        this.selectedNotificationTypes = selectedNotificationTypes
        this.context = context
    }

    /**
     * In mode 0 the argument must be an Int or null. In mode 1 it must be a non-null Boolean, and
     * any other value makes the cast throw.
     */
    override fun invoke(arg: Any?) {
        if (mode == 0) {
            val alertId = arg as Int?
            if (alertId != null) {
                Tracking.trackEvent("alert_show_result", emptyMap(), Tracking.defaultTrackers)
                navigator.navigate(Destinations.Alert.AlertResultOffers(alertId))
            } else {
                // The exception is created only to be logged and is never thrown.
                AppLogger.log(AlertIdNullException())
                showErrorMessage(context, snackbarHostState)
            }
        } else {
            val isChecked = arg as Boolean
            // Toggling happens only while ONE_DAY_AFTER_APPLY is absent from the selection. For
            // example, with an empty selection and isChecked true, it toggles the type on and
            // tracks "notification_subscribe" with event info "similars".
            if (!selectedNotificationTypes.value.contains(LocalNotificationType.ONE_DAY_AFTER_APPLY)) {
                notificationsViewModel.toggleNotificationType(
                    LocalNotificationType.ONE_DAY_AFTER_APPLY,
                    isChecked,
                )
                Tracking.trackEvent(
                    if (isChecked) "notification_subscribe" else "notification_unsubscribe",
                    EventMetadataBuilder.build(TrackingParam.EVENT_INFO.value, "similars"),
                    Tracking.defaultTrackers,
                )
            } else {
                // Once the type is already selected, isChecked is ignored and only the system
                // settings screen opens.
                openAppNotificationSettings(context)
            }
        }
    }
}
