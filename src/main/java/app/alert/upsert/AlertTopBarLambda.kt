/*
 * Draws a top bar icon button for the alert upsert sheet, whose click runs an UpsertSheetReset
 * built over the shared modeState. The button is enabled when the sheet is in edit mode or
 * canSubmitState is true. Because canSubmitState.value is read during composition, changing it
 * recomposes the button and updates both its enabled flag and its tint.
 */
package app.alert.upsert

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.buttons.HWIconButton
import app.offers.detail.UpsertSheetReset
import app.vitae.AppColorsLocal
import com.beldevan.android.ui.compose.profile.alerts.upsert.UpsertAlertModalSheetMode

// Top bar action: an icon button, enabled in edit mode or once the form can be submitted
class AlertTopBarLambda(
    val isEditMode: Boolean,
    val modeState: MutableState<UpsertAlertModalSheetMode>,
    val canSubmitState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(receiver: RowScope) {
        // Created once with no key, so the click handler keeps the modeState given at first
        // composition.
        val dispatchingFunction = remember { UpsertSheetReset(modeState, 2) }
        HWIconButton(
            onClick = dispatchingFunction,
            enabled = isEditMode || canSubmitState.value,
            icon = {
                Icon(
                    painter = painterResource(id = 2131165321),
                    contentDescription = stringResource(2131755049),
                    modifier = Modifier.size(12.dp),
                    tint = if (!isEditMode && !canSubmitState.value) {
                        AppColorsLocal.current.disabled
                    } else {
                        AppColorsLocal.current.primary
                    }
                )
            }
        )
    }
}
