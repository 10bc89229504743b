/*
 * Renders a bottom sheet that asks the user to confirm applying to count offers. Closing or
 * cancelling only calls navigateBack. Confirming goes through ConfirmSheetAction, which also runs
 * onConfirm and tracks the click.
 */
package app.selvenix

import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.dialog.DialogFrameWithDefaults as HWBottomSheetContent
import app.tracking2.Tracking
import app.vitae.LocalTypography
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@Composable
fun showSelveNixConfirm(
    count: Int,
    isEnabled: Boolean,
    navigateBack: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Logs the screen view from within composition, with no extra params and a null key.
    Tracking.instance.logScreenViewComposable(TrackingScreen.CONFIRM_MULTI_APPLY, null, key = null)
    HWBottomSheetContent(title = stringResource(id = R.string.already_sent_header), onTapClose = { navigateBack() }, body = {
        Text(text = pluralStringResource(R.plurals.multi_apply_confirm_content, count, count), style = LocalTypography.current.body)
    }, footer = { Column {
        // count both selects the plural form and fills in the number, so 1 and 3 can pick
        // different wordings.
        HWButton(
            modifier = Modifier.fillMaxWidth(1.0f),
            text = pluralStringResource(R.plurals.applying_count, count, count),
            onClick = { ConfirmSheetAction(onConfirm, navigateBack) },
            loading = isEnabled
        )

        // Cancel only closes the sheet: onConfirm is not called and nothing is tracked here.
        HWButton(
            modifier = Modifier.fillMaxWidth(1.0f),
            text = stringResource(id = R.string.no_cancel),
            style = HWButtonStyle.L_OUTLINE,
            onClick = { navigateBack() }
        )
    } })
}
