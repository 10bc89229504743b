/*
 * Saves the bounce's alert and branches on the outcome. On success, saveAlertSuccessCoroutine is
 * handed to A.g_2.y. On failure, a message is built from string resources, and
 * showAlertErrorCoroutine is handed to A.g_2.y on the given coroutineScope.
 */
package app.bounce.selvenix

import android.content.Context
import snackbar.HwSnackbarHostState as HwSnackbarState
import bounce.viewmodel.BounceCreateAlertViewModel
import com.beldevan.android.exception.alert.AlertIncompleteException
import com.beldevan.android.vm.apply.ApplyTunnelViewModel

internal suspend fun saveAlertCoroutine(
    bounceViewModel: BounceCreateAlertViewModel,
    showCreate: Boolean,
    snackbarState: HwSnackbarState,
    context: Context,
    alertViewModel: ApplyTunnelViewModel?,
    navController: k2.l_2?,
    onSuccess: () -> Unit,
    coroutineScope: Oc.f_2
) {
    // The function suspends until the view model's save returns, and that result alone decides
    // which branch runs.
    val result = bounceViewModel.saveAlert()
    val error = db.l_2.a(result)
    // A null from db.l_2.a selects the success path, and any other value is treated as the error.
    if (error == null) {
        A.g_2.y(
            Jc.G_2.a(Oc.q_2.a),
            null,
            null,
            {
                saveAlertSuccessCoroutine(
                    showCreate,
                    snackbarState,
                    context,
                    alertViewModel,
                    bounceViewModel,
                    navController,
                    onSuccess
                )
            },
            3
        )
    } else {
        Ud.a_2.a.c(error)
        val alertErrorMessage: S0.b_2
        // AlertIncompleteException gets its own message resource, while every other error shares a
        // single one.
        alertErrorMessage = if (error is AlertIncompleteException) {
            val wrapContent = S0.b_2.a_2()
            val resources = context.resources
            wrapContent.c(resources.getString(2131755339))
            wrapContent.h()
        } else {
            val builder = S0.b_2.a_2()
            val resources = context.resources
            builder.c(resources.getString(2131755342))
            builder.h()
        }
        // Unlike the success path, the error snackbar lambda goes to the caller's coroutineScope.
        A.g_2.y(
            coroutineScope,
            null,
            null,
            { showAlertErrorCoroutine(snackbarState, alertErrorMessage) },
            3
        )
    }
}
