/*
 * Shows a bottom sheet asking for confirmation, whose visibility is controlled only through the
 * caller's visible flag. Confirmation reaches the caller solely via onTapConfirm; dismissing the
 * sheet and both remaining callback slots all lead to onTapCancel.
 */
package app.ui.sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dialog.HWBottomSheet
import app.dialog.HWBottomSheetWithCallbacks as HWBottomSheetContent
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun showConfirmSheet(visible: Boolean, onTapConfirm: () -> Unit, onTapCancel: () -> Unit) {
    // Icon, texts and button style are passed positionally; the final three arguments are all
    // onTapCancel, so only one slot leads to confirmation, and the content lambda ignores its
    // parameter.
    HWBottomSheet(
        visible = visible,
        onDismissRequest = onTapCancel,
        skipPartiallyExpanded = true,
        content = { _ ->
            val icon = painterResource(2131165405)
            HWBottomSheetContent(
                icon,
                32f,
                stringResource(2131755205),
                AnnotatedString(stringResource(2131755991)),
                stringResource(2131755990),
                stringResource(2131755207),
                HWButtonStyle.L_PRIMARY,
                onTapConfirm,
                onTapCancel,
                onTapCancel,
            )
        },
    )
}
