/*
 * Fills an icon dialog with a fixed layout. The icon is drawn at the given size, followed by the
 * title, then a column with a subtitle and body text, and one button in the footer.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buttons.HWButton
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

/**
 * A sheet's body: icon, title, subtitle and text, then one button. Closing the sheet cancels.
 */
@Composable
fun BaseSheet(
    icon: Painter,
    iconSize: Float,
    title: String,
    subtitle: String,
    text: String,
    buttonText: String,
    buttonContentDescription: String?,
    onTapButton: () -> Unit,
    onDismiss: () -> Unit,
    onTapCancel: () -> Unit,
) {
    // iconSize is a plain float turned into dp here, so 48f gives 48 dp. Closing the dialog calls
    // onTapCancel and then onDismiss, in that order. The button calls only onTapButton, so any
    // dismissal after it is up to the caller. A null buttonContentDescription leaves the button's
    // semantics unchanged.
    IconDialog(
        icon = icon,
        iconSize = iconSize.dp,
        title = title,
        onTapClose = { onTapCancel(); onDismiss() },
        body = {
            Column(verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingS)) {
                // The subtitle and the text are always drawn, even when empty, with spacingS
                // between them.
                Text(subtitle, style = LocalTypography.current.subtitle)
                Text(text, style = LocalTypography.current.body)
            }
        },
        footer = {
            HWButton(
                modifier = Modifier.semantics { buttonContentDescription?.let { contentDescription = it } },
                text = buttonText,
                onClick = onTapButton,
            )
        },
    )
}
