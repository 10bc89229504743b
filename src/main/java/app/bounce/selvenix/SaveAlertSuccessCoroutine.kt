/*
 * After a successful save, this records an alert_create event, hands the confirmation snackbar to
 * A.g_2.y, and then calls navigateAfterBounceCreate with showCreate and onSuccess.
 */
package app.bounce.selvenix

import android.content.Context
import snackbar.HwSnackbarHostState as HwSnackbarState
import app.tracking2.Tracking
import bounce.viewmodel.BounceCreateAlertViewModel
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.vm.apply.ApplyTunnelViewModel

internal suspend fun saveAlertSuccessCoroutine(
    showCreate: Boolean,
    snackbarState: HwSnackbarState,
    context: Context,
    alertViewModel: ApplyTunnelViewModel?,
    bounceViewModel: BounceCreateAlertViewModel,
    navController: k2.l_2?,
    onSuccess: () -> Unit
) {
    // The event info matches trackAlertModifyEvent, and only the event name differs.
    Tracking.trackEvent(
        "alert_create",
        mapOf(
            TrackingParam.EVENT_INFO.value to "rebond / mes-alertes"
        ),
        Tracking.defaultTrackers
    )
    A.g_2.y(
        Jc.G_2.a(Oc.q_2.a),
        null,
        null,
        {
            showCreateAlertSuccessCoroutine(snackbarState, context)
        },
        3
    )
    // This runs after the tracking event and the snackbar hand-off, and the nullable navController
    // and alertViewModel are forwarded unchanged.
    navigateAfterBounceCreate(
        alertViewModel,
        bounceViewModel,
        navController,
        onSuccess,
        showCreate
    )
}
