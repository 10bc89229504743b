/*
 * Builds clickable link text and link-styled labels from the app colour theme. AnnotatedLinks
 * appends plain text to an AnnotatedString builder and turns chosen substrings into clickable
 * spans styled by linkTextStyle. ClickableLabel draws one whole label as a link, using a shared
 * interaction source to track hover and focus. Both use the theme's primary colour for the link
 * look and grey for its hovered or pressed look.
 */
package app.analytics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.modifier.clickableOnce
import app.vitae.AppColorsLocal
import app.vitae.toLinkStyle

@Composable
fun AnnotatedString.Builder.AnnotatedLinks(text: String, vararg links: Pair<String, () -> Unit>) {
    append(text)
    // Each label is found by indexOf, so only its first occurrence in text becomes a link. For
    // example, text "Read terms" with label "terms" gives start 5 and end 10.
    links.forEach { pair ->
        val label = pair.first
        val start = text.indexOf(label)
        val end = start + label.length
        val styles = linkTextStyle()
        // The wrapper is keyed on the pair, so a new pair rebuilds it. It calls pair.second at
        // click time.
        val onClick = remember(pair) { { pair.second() } }
        // The label also serves as the link's tag. The offsets are counted from the start of text.
        addLink(LinkAnnotation.Clickable(label, styles) { onClick() }, start, end)
    }
}

@Composable
fun ClickableLabel(
    text: String, label: String?, baseStyle: TextStyle, modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Unspecified, onClick: () -> Unit
) {
    // The same source is passed to clickableOnce and read for hover and focus, so the style
    // follows the real pointer and focus state.
    val interactionSource = remember { MutableInteractionSource() }
    val hovered by interactionSource.collectIsHoveredAsState()
    val focused by interactionSource.collectIsFocusedAsState()

    // Hovering drops the link styling and shows the base style in grey. Otherwise toLinkStyle is
    // applied in primary.
    val font = if (hovered) baseStyle else toLinkStyle(baseStyle)
    val textColor = if (hovered) AppColorsLocal.current.grey else AppColorsLocal.current.primary
    // With indication null no ripple is drawn, so the focus background below is the only focus
    // cue.
    val baseModifier = modifier.clickableOnce(
        interactionSource = interactionSource, indication = null,
        onClickLabel = label, onClick = onClick
    )
    val styledModifier = if (focused) baseModifier.background(AppColorsLocal.current.greyLight, RectangleShape) else baseModifier

    Text(text = text, modifier = styledModifier, color = textColor, textAlign = textAlign, style = font)
}

@Composable
fun linkTextStyle(): TextLinkStyles {
    // The normal look is underlined primary, and the pressed look is grey with no underline.
    val normal = SpanStyle(color = AppColorsLocal.current.primary, textDecoration = TextDecoration.Underline)
    val pressed = SpanStyle(color = AppColorsLocal.current.grey, textDecoration = TextDecoration.None)
    return TextLinkStyles(style = normal, pressedStyle = pressed)
}
