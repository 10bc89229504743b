/*
 * Draws a rounded, coloured banner holding an optional icon, an optional title taken from a string
 * resource, a message, and optional extra composable content. showMessage wraps a plain String as
 * an AnnotatedString and forwards it to MessageContent. It passes no tint and no click handling.
 * MessageContent builds the layout and attaches a tap handler only when clickable is true.
 */
package app.ui2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.modifier.clickableOnceWithLabel
import app.vitae.LocalTypography
import app.vitae.LocalDimensions as LocalVitaeDimensions

@Composable
fun showMessage(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    @DrawableRes iconRes: Int? = null,
    iconSize: Dp = 32.dp,
    @StringRes textRes: Int? = null,
    message: String,
    textStyle: TextStyle = LocalTypography.current.bodyL,
    content: (@Composable () -> Unit)? = null,
) {
    // The builder receives only the plain text and no spans, so the result renders like the
    // original string.
    val builder = AnnotatedString.Builder()
    builder.append(message)

    MessageContent(
        modifier = modifier,
        backgroundColor = backgroundColor,
        iconRes = iconRes,
        iconSize = iconSize,
        textRes = textRes,
        message = builder.toAnnotatedString(),
        textStyle = textStyle,
        content = content
    )
}

@Composable
fun MessageContent(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    @DrawableRes iconRes: Int? = null,
    tint: Color? = null,
    iconSize: Dp = 32.dp,
    @StringRes textRes: Int? = null,
    message: AnnotatedString,
    textStyle: TextStyle = LocalTypography.current.bodyL,
    content: (@Composable () -> Unit)? = null,
    clickable: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    // The clip is applied before the background, so the colour is painted inside the rounded
    // shape. The 8 percent corner radius is relative to the banner's smaller side.
    var rowModifier = modifier.clip(RoundedCornerShape(percent = 8)).background(color = backgroundColor)
    // Only a clickable banner reacts to taps
    if (clickable) {
        // Even when clickable is true, onClick may be null, and taps then do nothing.
        rowModifier = rowModifier.clickableOnceWithLabel(null) { onClick?.invoke() }
    }

    Row(modifier = rowModifier) {
        // The inner row carries the padding and takes the remaining width through weight 1. It
        // spaces the icon and the text column by spacingM and centres them vertically.
        Row(
            modifier = Modifier.padding(all = LocalVitaeDimensions.current.spacingM).weight(weight = 1f),
            horizontalArrangement = Arrangement.spacedBy(space = LocalVitaeDimensions.current.spacingM),
            verticalAlignment = Alignment.CenterVertically
        ) {
            iconRes?.let {
                // A null content description marks the icon as decorative for accessibility. A
                // null tint keeps the drawable's own colours.
                Image(
                    painter = painterResource(id = iconRes), contentDescription = null, modifier = Modifier.size(size = iconSize), colorFilter = tint?.let { ColorFilter.tint(it) }
                )
            }

            // Weight 1 gives the column whatever width is left after the icon, so long text wraps
            // instead of pushing the icon out.
            Column(
                modifier = Modifier.weight(weight = 1f)
            ) {
                textRes?.let {
                    // The title always uses headingL, whatever textStyle is passed, and has
                    // spacingXs below it.
                    Text(
                        modifier = Modifier.padding(bottom = LocalVitaeDimensions.current.spacingXs), text = stringResource(id = textRes), style = LocalTypography.current.headingL
                    )
                }

                Text(text = message, style = textStyle)

                // Extra content is placed under the message, inside the same column.
                content?.invoke()
            }
        }
    }
}
