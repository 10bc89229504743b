package app.modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.ui.Modifier

/** Makes [modifier] clickable with a ripple that the shape clipped before it bounds. */
fun clickableShape(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
): Modifier = modifier.clickable(interactionSource = interactionSource, indication = ripple(), onClick = onClick)
