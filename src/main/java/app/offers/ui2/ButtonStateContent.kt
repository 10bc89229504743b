package app.offers.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.responses.detail.ResumePickerState
import app.responses.detail.launchResumePicker
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.vitae.LocalDimensions as LocalVitaeDimensions

/**
 * The CV actions under ResponseStepperButtons' message: another of the candidate's CVs, chosen in
 * the CV sheet (shown with showMultipleButtons), or a new file picked on the device (loading while
 * isFirstInfo). showStepperInfos draws nothing: no built state tells it.
 */
@Composable
fun ButtonStateContent(
    showMultipleButtons: Boolean,
    listener: ResumePickerState,
    showStepperInfos: Boolean,
    isFirstInfo: Boolean,
) {
    Column(
        Modifier.padding(top = LocalVitaeDimensions.current.spacingM),
        verticalArrangement = Arrangement.spacedBy(LocalVitaeDimensions.current.spacingS)
    ) {
        if (showMultipleButtons) {
            HWButton(
                text = stringResource(R.string.my_resumes_selector_title),
                onClick = { listener.sheetVisible.value = true },
                style = HWButtonStyle.M_SECONDARY,
            )
        }
        HWButton(
            text = stringResource(R.string.my_profile_guide_incomplete_resumes_a11y),
            onClick = {
                launchResumePicker(listener.pickMultipleLauncher, listener.pickLauncher, listener.context, listener.scope, listener.snackbarState)
            },
            style = HWButtonStyle.M_PRIMARY,
            loading = isFirstInfo,
        )
    }
}
