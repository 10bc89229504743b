/*
 * Renders a column of large primary buttons spaced by the small spacing step, forwarding taps to
 * the matching ResumePickerState handler. The salary-modify button appears only when
 * showSalaryModify is true, while the estimation button is always present. The enabled flags come
 * straight from the caller, so the composable keeps no state of its own.
 */
package app.offers.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.responses.detail.ResumePickerState
import app.vitae.LocalDimensions as LocalVitaeDimensions

@Composable
fun OfferActionButtons(
    showSalaryModify: Boolean,
    buttonState: ResumePickerState,
    isModifyEnabled: Boolean,
    isEstimationEnabled: Boolean
) {
    Column(
        modifier = Modifier.padding(top = LocalVitaeDimensions.current.spacingS),
        verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.spacingS)
    ) {
        if (showSalaryModify) {
            HWButton(
                text = stringResource(2131756077),
                onClick = { buttonState.onModifySalaryClick() },
                style = HWButtonStyle.L_PRIMARY,
                isEnabled = isModifyEnabled
            )
        }
        // Drawn unconditionally, so when showSalaryModify is false this is the only child and the
        // column has no gap to place.
        HWButton(
            text = stringResource(2131756078),
            onClick = { buttonState.onSalaryEstimationClick() },
            style = HWButtonStyle.L_PRIMARY,
            isEnabled = isEstimationEnabled
        )
    }
}
