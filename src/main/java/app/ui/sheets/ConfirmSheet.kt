package app.ui.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dialog.HWBottomSheet
import app.dialog.HWBottomSheetContent

/**
 * Opens straight to full height. Closing the sheet and both trailing callbacks of the content all
 * call onTapCancel, so every way of dismissing it counts as cancelling.
 */
@Composable
fun showConfirmSheet(visible: Boolean, onTapConfirm: () -> Unit, onTapCancel: () -> Unit) {
    HWBottomSheet(
        visible = visible,
        onClose = onTapCancel,
        skipPartiallyExpanded = true,
        content = { _ ->
            val icon = painterResource(2131165405)
            HWBottomSheetContent(
                icon,
                32,
                stringResource(2131755205),
                stringResource(2131755991),
                stringResource(2131755990),
                stringResource(2131755207),
                null,
                onTapConfirm,
                onTapCancel,
                onTapCancel,
            )
        },
    )
}
