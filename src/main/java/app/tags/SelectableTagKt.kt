/*
 * Draws a rounded, bordered tag whose border, background, text style and icons switch between
 * normal and selected values taken from an HWTagStyle. The lower-level composable takes icon slots
 * as lambdas that receive the current selected state. The defaults wrapper turns optional Painters
 * into 12dp icons tinted to match the text. Selection is driven by the caller's flag, and while a
 * clickable tag is pressed it is also drawn with the selected style.
 */
package app.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.modifiers.clickableShape
import app.vitae.LocalDimensions as LocalSpacing
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
fun drawSelectableTag(
    text: String,
    modifier: Modifier,
    isSelected: Boolean,
    isClickable: Boolean,
    leadingIcon: @Composable ((isSelected: Boolean) -> Unit)?,
    trailingIcon: @Composable ((isSelected: Boolean) -> Unit)?,
    tagStyle: HWTagStyle,
    onClick: () -> Unit,
) {
    // The interaction source is remembered so the same instance survives recomposition and keeps
    // its press tracking.
    val interactionSource = remember { MutableInteractionSource() }
    // The source is only handed to clickableShape when isClickable is true, so for a non-clickable
    // tag nothing here emits to it and isPressed stays false.
    val isPressed by interactionSource.collectIsPressedAsState()
    // A pressed tag is drawn with the selected style
    val isSelectedState by remember(isPressed, isSelected) {
        // The remember keys recreate the derived state whenever either input changes, so the value
        // always reflects the latest press and selection.
        derivedStateOf { isPressed || isSelected }
    }

    val spacing = LocalSpacing.current
    val borderColor =
        if (isSelectedState) tagStyle.selectedBorderColor else tagStyle.borderColor
    val backgroundColor =
        if (isSelectedState) tagStyle.selectedBackgroundColor else tagStyle.backgroundColor
    // Modifier order matters: the clip comes before the background and the click handling, so both
    // are confined to the rounded shape. The padding comes last, so the clickable area also covers
    // the padding.
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing.s, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .defaultMinSize(minWidth = 48.dp)
            // Border stroke
            .border(1.dp, borderColor, RoundedCornerShape(4.dp))
            // Corner rounding
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor, RectangleShape)
            .let { if (isClickable) clickableShape(it, interactionSource, onClick = onClick) else it }
            // Content padding
            .padding(tagStyle.paddingValues)
    ) {
        // Icons get the same combined state as the text, so they switch style together with it.
        leadingIcon?.invoke(isSelectedState)
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = if (isSelectedState) tagStyle.selectedTextStyle else tagStyle.textStyle
        )
        trailingIcon?.invoke(isSelectedState)
    }
}

/**
 * Wraps each optional Painter in an icon lambda, or passes null so no icon slot is drawn. The
 * icons are decorative (no content description). Their tint is the color of the text style for the
 * current state, so the icon always matches the text.
 */
@Composable
fun drawSelectableTagWithDefaults(
    text: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    isClickable: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    tagStyle: HWTagStyle,
    onClick: () -> Unit = {},
) {
    drawSelectableTag(
        text = text,
        modifier = modifier,
        isSelected = isSelected,
        isClickable = isClickable,
        leadingIcon = if (leadingIcon != null) {
            {
                Icon(
                    painter = leadingIcon,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = (if (it) tagStyle.selectedTextStyle else tagStyle.textStyle).color,
                )
            }
        } else null,
        trailingIcon = if (trailingIcon != null) {
            {
                Icon(
                    painter = trailingIcon,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = (if (it) tagStyle.selectedTextStyle else tagStyle.textStyle).color,
                )
            }
        } else null,
        tagStyle = tagStyle,
        onClick = onClick,
    )
}
