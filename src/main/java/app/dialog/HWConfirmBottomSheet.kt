/*
 * Builds confirm-style sheets on top of HWBottomSheet: an icon, a title, an optional message, and
 * confirm and cancel buttons, all passed to IconDialog. HWConfirmBottomSheet wraps each tap so
 * that the sheet first starts hiding and then runs the caller's optional callback. The string and
 * nullable-string variants only turn the message into an AnnotatedString before they delegate.
 * HWBottomSheetWithCallbacks does the rendering and blocks repeated confirm taps.
 */
package app.dialog

import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import kotlin.text.isBlank

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HWConfirmBottomSheet(
    visible: Boolean,
    image: Painter,
    elevation: Float,
    title: String,
    message: AnnotatedString? = null,
    confirmLabel: String,
    cancelLabel: String,
    style: HWButtonStyle = HWButtonStyle.L_PRIMARY,
    onTapConfirm: (() -> Unit)?,
    onTapCancel: (() -> Unit)?,
    onTapClose: (() -> Unit)?,
    onDismissRequest: () -> Unit
) {
    HWBottomSheet(
        visible = visible,
        onDismissRequest = onDismissRequest,
        content = { onClose ->
            val dismissCaptureFunction: () -> Unit = remember(onClose, onTapConfirm) {
                {
                    // onClose only launches the hide coroutine and returns, so onTapConfirm runs
                    // right away, before the animation ends and before onDismissRequest. A tap
                    // therefore reports its own callback first and the dismissal later. If the
                    // callback is null, the tap just closes the sheet.
                    onClose()
                    onTapConfirm?.invoke()
                }
            }
            val dispatchActionThunk: () -> Unit = remember(onClose, onTapCancel) {
                {
                    // Cancel uses the same order as confirm: start hiding, then notify. This
                    // wrapper is rebuilt only when onClose or onTapCancel changes.
                    onClose()
                    onTapCancel?.invoke()
                }
            }
            val dismissHandlerAction: () -> Unit = remember(onClose, onTapClose) {
                {
                    // The close action handed to IconDialog follows the same hide-then-notify
                    // order.
                    onClose()
                    onTapClose?.invoke()
                }
            }
            HWBottomSheetWithCallbacks(
                image = image,
                elevation = elevation,
                title = title,
                message = message,
                confirmLabel = confirmLabel,
                cancelLabel = cancelLabel,
                style = style,
                onTapConfirm = dismissCaptureFunction,
                onTapCancel = dispatchActionThunk,
                onTapClose = dismissHandlerAction
            )
        }
    )
}

@Composable
fun HWBottomSheetWithMessage(
    visible: Boolean,
    image: Painter,
    elevation: Float,
    title: String,
    message: String,
    confirmLabel: String,
    cancelLabel: String,
    style: HWButtonStyle = HWButtonStyle.L_PRIMARY,
    onConfirm: (() -> Unit)?,
    onCancel: (() -> Unit)?,
    onClose: (() -> Unit)?,
    onDismissRequest: () -> Unit
) {
    // Wrapping the plain string always gives a non-null message, so the body appears whenever the
    // text is not blank.
    HWConfirmBottomSheet(
        visible = visible,
        image = image,
        elevation = elevation,
        title = title,
        message = AnnotatedString(message),
        confirmLabel = confirmLabel,
        cancelLabel = cancelLabel,
        style = style,
        onTapConfirm = onConfirm,
        onTapCancel = onCancel,
        onTapClose = onClose,
        onDismissRequest = onDismissRequest
    )
}

@Composable
fun HWBottomSheetWithCallbacks(
    image: Painter,
    elevation: Float,
    title: String,
    message: AnnotatedString?,
    confirmLabel: String,
    cancelLabel: String,
    style: HWButtonStyle,
    onTapConfirm: () -> Unit,
    onTapCancel: () -> Unit,
    onTapClose: () -> Unit
) {
    // Turns true on the first confirm tap and disables the button, so a second tap while the sheet
    // hides does nothing. Nothing here resets it. Under HWConfirmBottomSheet, however, this state
    // lives inside the sheet content, so a sheet shown again starts with false.
    val loadingState = remember {
        mutableStateOf(false)
    }
    // A null or blank message leaves body null. For example, "  " gives no body at all, not an
    // empty Text.
    val contentLambda: (@Composable () -> Unit)? = if (message != null && !message.isBlank()) {
        {
            Text(text = message)
        }
    } else {
        null
    }
    // The elevation value becomes the icon size in dp, so 48f gives 48.dp.
    IconDialog(
        icon = image,
        iconSize = elevation.dp,
        title = title,
        onTapClose = onTapClose,
        body = contentLambda,
        footer = {
            Button(
                onClick = {
                    loadingState.value = true
                    onTapConfirm()
                },
                enabled = !loadingState.value
            ) {
                Text(text = confirmLabel)
            }
            TextButton(onClick = onTapCancel) {
                Text(text = cancelLabel)
            }
        }
    )
}

@Composable
fun HWBottomSheetWithDefaultStyle(
    image: Painter,
    elevation: Float,
    title: String,
    message: String?,
    confirmLabel: String,
    cancelLabel: String,
    style: HWButtonStyle?,
    onTapConfirm: () -> Unit,
    onTapCancel: () -> Unit,
    onTapClose: () -> Unit
) {
    // A null message stays null and then meets the same blank check as in the other variants. Any
    // non-null string is wrapped.
    val snackbarMessage=if (message != null) {
        AnnotatedString(message)
    } else {
        null
    }
    HWBottomSheetWithCallbacks(
        image = image,
        elevation = elevation,
        title = title,
        message = snackbarMessage,
        confirmLabel = confirmLabel,
        cancelLabel = cancelLabel,
        style = HWButtonStyle.L_PRIMARY,
        onTapConfirm = onTapConfirm,
        onTapCancel = onTapCancel,
        onTapClose = onTapClose
    )
}
