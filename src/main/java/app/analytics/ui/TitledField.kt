/*
 * Draws a read-only, tappable field framed by HWTitledField, which receives the title and the
 * error text. The box shows the value on one line, or a grey placeholder while the value is empty.
 * Its border turns to the error colour when isError is set. Taps are reported through onTapField,
 * and the box itself holds no editable text.
 */
package app.analytics.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.modifier.clickableOnce
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.VitaeDefaults

/**
 * A read-only titled field that shows [value] (or [placeholderText] while the value is empty)
 * and reports taps through [onTapField].
 */
@Composable
fun TitledField(
    value: String,
    onTapField: () -> Unit,
    title: String? = null,
    placeholderText: String?,
    required: Boolean = true,
    isError: Boolean = false,
    error: String? = null,
) {
    HWTitledField(text = title, isError = isError, secondaryText = error) {
        val interactionSource = remember { MutableInteractionSource() }

        // Inside the box, the border colour is the only cue for isError, because the message
        // itself goes to HWTitledField as secondaryText.
        val borderColour = if (isError) AppColorsLocal.current.error else AppColorsLocal.current.primaryLight

        Box(
            modifier = Modifier
                .clickableOnce(interactionSource = interactionSource, indication = ripple(), onClick = onTapField)
                .fillMaxWidth()
                .border(1.dp, borderColour, RoundedCornerShape(8.dp))
                .padding(VitaeDefaults.current.spacingM),
            contentAlignment = Alignment.TopStart,
        ) {
            // With an empty value and a null placeholderText, the box holds only the empty value
            // Text.
            if (value.isEmpty()) {
                placeholderText?.let {
                    Text(
                        text = it,
                        color = AppColorsLocal.current.grey,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.body,
                    )
                }
            }
            // This Text is composed even when value is empty. Both Texts sit at the top start of
            // the Box, so the empty value overlays the placeholder without hiding it.
            Text(
                text = value,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.body,
            )
        }
    }
}
