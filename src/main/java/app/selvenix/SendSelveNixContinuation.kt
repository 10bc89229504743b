/*
 * Sends through the model and returns its Result unchanged, so failures reach the caller. Only on
 * success does it show a snackbar and call isStaticContent(false).
 */
package app.selvenix

import android.content.Context
import snackbar.HwSnackbarHostState as HwSnackbarState
import bounce.viewmodel.AbstractSelveNixViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun sendSelveNix(
    model: AbstractSelveNixViewModel,
    applicationId: String,
    isStaticContent: (Boolean) -> Unit,
    offersList: HwSnackbarState,
    stableModel: Context
): Result<Unit> {
    return model.sendSelveNix(applicationId).onSuccess {
        val needsRecentApplications = model.selectedPositions.size > 1

        // A fresh Main scope lets the snackbar outlive the caller's coroutine, and isStaticContent
        // runs without waiting for it.
        CoroutineScope(Dispatchers.Main).launch {
            ShowSelveNixSuccessJob(
                offersList,
                multiple = needsRecentApplications,
                context = stableModel
            )()
        }

        isStaticContent(false)
    }
}
