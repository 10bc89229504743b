/*
 * Builds a confirmation bottom sheet: HWBottomSheet hosts a padded column that stacks an optional
 * illustration, the title, an optional message, then the confirm and cancel buttons. Spacing comes
 * from LocalDimensions and text styles from LocalTypography. Visibility is driven only by the
 * visible argument, and the outcome is left to the caller: the buttons only invoke the callbacks
 * passed in.
 */
package app.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.buttons.HWButton
import app.dialog.HWBottomSheet
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.vitae.components.buttons.HWButtonStyle

/**
 * Bottom sheet asking to confirm an action, shown while [visible]: an illustration, a title, a
 * message (left out when blank), a confirm and a cancel button. Swiping it away calls [onDismiss].
 */
@Composable
fun ConfirmModalSheet(
    visible: Boolean,
    painter: Painter?,
    iconSize: Dp,
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    confirmStyle: HWButtonStyle = HWButtonStyle.L_PRIMARY,
) {
    // The dimensions are read inside the content lambda, where the sheet's content composes.
    HWBottomSheet(visible = visible, onDismissRequest = onDismiss, content = { close ->
        val dim = LocalDimensions.current
        Column(
            Modifier.fillMaxWidth().padding(dim.spacingL),
            verticalArrangement = Arrangement.spacedBy(dim.spacingM),
        ) {
            // A null painter drops the illustration, so the title becomes the first item and
            // iconSize goes unused.
            if (painter != null) Image(painter, contentDescription = null, modifier = Modifier.size(iconSize))
            Text(title, style = LocalTypography.current.title)
            // Blank covers empty or whitespace-only text, so a message of "  " shows no line at
            // all.
            if (message.isNotBlank()) Text(message, style = LocalTypography.current.body)
            // confirmStyle defaults to L_PRIMARY, while the cancel button below always stays
            // L_OUTLINE whatever the caller passes.
            HWButton(modifier = Modifier.fillMaxWidth(), text = confirmText, onClick = onConfirm, style = confirmStyle)
            HWButton(modifier = Modifier.fillMaxWidth(), text = cancelText, onClick = onCancel, style = HWButtonStyle.L_OUTLINE)
        }
    })
}
