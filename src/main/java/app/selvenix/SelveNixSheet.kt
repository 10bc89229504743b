package app.selvenix

import app.account.formatPluralString
import androidx.compose.ui.res.stringResource
import app.buttons.HWButton
import app.dialog.HWBottomSheetContent
import app.tracking2.Tracking
import app.vitae.LocalTypography
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * Confirm sheet for applying to count offers; count picks each plural form and fills its
 * placeholder.
 */
@Composable
fun showSelveNixConfirm(
    count: Int,
    isEnabled: Boolean,
    navigateBack: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Logs a CONFIRM_MULTI_APPLY screen view each time this composes.
    Tracking.instance.logScreenViewComposable(TrackingScreen.CONFIRM_MULTI_APPLY, null, custom = null)
    // Closing the sheet or pressing cancel only navigates back and never calls onConfirm.
    HWBottomSheetContent(title = stringResource(id = R.string.already_sent_header), onClose = { navigateBack() }, modifier = null, body = {
        Text(text = formatPluralString(id = R.plurals.multi_apply_confirm_content, number = count, args = arrayOf(count)), style = LocalTypography.current.h)
    }, buttons = {
        HWButton(
            modifier = Modifier.fillMaxWidth(1.0f),
            title = formatPluralString(id = R.plurals.applying_count, number = count, args = arrayOf(count)),
            onClick = { ConfirmSheetAction(onConfirm, navigateBack) },
            isLoading = isEnabled
        )

        HWButton(
            modifier = Modifier.fillMaxWidth(1.0f),
            title = stringResource(id = R.string.no_cancel),
            style = HWButtonStyle.L_OUTLINE,
            onClick = { navigateBack() }
        )
    })
    // Its onRemove also only navigates back.
    ConfirmBottomSheet(
        onRemove = { navigateBack() }
    )
}
