package dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beldevan.android.R

/**
 * Asks to confirm a swipe-to-delete. Shown while [visible]; [onConfirm] deletes, [onCancel] answers
 * "no", [onDismissRequest] is a tap outside or back, [onClose] any other way out.
 */
@Composable
fun ConfirmDismissDialog(
    visible: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismissRequest: () -> Unit,
    onClose: () -> Unit,
) {
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(stringResource(R.string.delete_icon)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.common_yes)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.common_no)) } },
    )
}
