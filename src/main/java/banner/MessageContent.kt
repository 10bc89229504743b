/*
 * Adapts the status message call to app.ui2.MessageContent, choosing its content slot and whether
 * the whole message is clickable from the button label and the enabled flag.
 */
package banner

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.buttons.HWButton
import app.ui2.MessageContent
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.vitae.LocalDimensions as LocalVitaeDimensions

/**
 * The response detail's status message (app.offers.ui2.ResponseActionButtons), drawn by
 * app.ui2.MessageContent. With a button label, the click goes to that button; without one, the
 * whole message takes it. Either is live only while enabled.
 */
@Composable
fun messageContent(
    modifier: Modifier,
    backgroundColor: Color,
    snackbarMessage: AnnotatedString,
    @DrawableRes drawableId: Int? = null,
    drawableTint: Color? = null,
    @StringRes buttonLabelStringRes: Int? = null,
    onclickAction: (() -> Unit)? = null,
    enabled: Boolean = false,
    contentActions: (@Composable () -> Unit)? = null,
) {
    // clickable is true only when enabled and no label is given. With enabled = true and a label,
    // the message itself is not clickable and its button carries the action. With no label and
    // enabled = false, neither reacts.
    MessageContent(
        modifier = modifier,
        backgroundColor = backgroundColor,
        iconRes = drawableId,
        tint = drawableTint,
        message = snackbarMessage,
        content = buttonLabelStringRes?.let { label ->
            {
                // A label wins over contentActions, which is then ignored. The button's tap
                // tolerates a null onclickAction and does nothing.
                HWButton(
                    modifier = Modifier.padding(top = LocalVitaeDimensions.current.spacingM),
                    text = stringResource(label),
                    onClick = { onclickAction?.invoke() },
                    style = HWButtonStyle.M_SECONDARY,
                    enabled = enabled,
                )
            }
        } ?: contentActions,
        clickable = enabled && buttonLabelStringRes == null,
        onClick = onclickAction,
    )
}
