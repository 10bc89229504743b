/*
 * Wraps ConfirmModalSheet for deleting an alert. It uses the question illustration, the shared
 * delete and cancel strings, and the error button style on confirm.
 */
package app.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.modals.ConfirmModalSheet
import com.beldevan.android.R
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/** Asks to confirm the deletion of an alert, shown while [visible]. */
@Composable
fun DeleteAlertModalSheet(
    visible: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
) {
    // These arguments are positional, so their order has to follow ConfirmModalSheet's parameter
    // list. Only confirmStyle is passed by name.
    ConfirmModalSheet(
        visible,
        painterResource(R.drawable.ill_confirm_question),
        28.dp,
        stringResource(R.string.common_delete),
        "",
        stringResource(R.string.common_delete),
        stringResource(R.string.common_cancel),
        onConfirm, onCancel, onDismiss, onClose,
        confirmStyle = HWButtonStyle.L_ERROR,
    )
}
