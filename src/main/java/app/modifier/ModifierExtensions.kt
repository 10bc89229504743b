/*
 * Public Modifier entry points: each wraps a composable helper in composed so its remember calls
 * and composition locals run per modified element. clickableOnceWithLabel forwards to
 * clickableOnce with no interaction source or indication.
 */
package app.modifier

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableOnce(
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit,
): Modifier {
    return composed {
        ClickableOnceModifier(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            onClick = onClick,
        )(this)
    }
}

fun Modifier.clickableOnceWithLabel(
    label: String? = null,
    onClick: () -> Unit,
): Modifier {
    return composed {
        // The wrapper lambda is remembered per onClick, so the click guard inside clickableOnce is
        // rebuilt only when onClick changes.
        val onClickAction = remember(onClick) { { onClick() } }
        clickableOnce(
            interactionSource = null,
            indication = null,
            onClickLabel = label,
            onClick = onClickAction,
        )
    }
}

fun Modifier.withSystemBarPadding(): Modifier {
    return composed {
        SystemBarPaddingModifier(this)
    }
}
