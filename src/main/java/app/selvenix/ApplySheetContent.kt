/*
 * Renders SelveNixSheet with the number of selected positions and the model's sending flag, and
 * supplies remembered dismiss and send callbacks.
 */
package app.selvenix

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.callbacks.SwitchableCallback
import app.resume.training.SwitchAction
import snackbar.HwSnackbarHostState as HwSnackbarState
import bounce.viewmodel.AbstractSelveNixViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun ColumnScope.ApplySheetContent(
    model: AbstractSelveNixViewModel,
    effectScope: CoroutineScope,
    stableModel: Context,
    offersList: HwSnackbarState,
    forceRealInterests: String,
    isStaticContent: () -> Unit,
    recentApplications: (Boolean) -> Unit

) {
    SelveNixSheet(
        applicationsCount = model.selectedPositions.size,
        isSending = model.isSending.value,
        onDismiss = remember(isStaticContent) {
            SwitchableCallback(10, isStaticContent)
        },
        onSend = remember(effectScope, model, forceRealInterests, stableModel, offersList, recentApplications) {
            SwitchAction(
                effectScope,
                offersList,
                stableModel,
                forceRealInterests,
                recentApplications,
                model
            )
        }
    )
}
