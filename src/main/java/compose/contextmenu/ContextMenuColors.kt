package compose.contextmenu

import androidx.compose.ui.graphics.Color

/**
 * Represents the text and icon colors used in a context menu item.
 *
 * @property backgroundColor The background color of the context menu item.
 * @property textColor The text color of the context menu item.
 * @property iconColor The icon color of the context menu item.
 * @property disabledTextColor The text color of the context menu item when the context menu item is disabled.
 * @property disabledIconColor The icon color of the context menu item when the context menu item is disabled.
 */
data class ContextMenuColors(
    val backgroundColor: Color,
    val textColor: Color,
    val iconColor: Color,
    val disabledTextColor: Color,
    val disabledIconColor: Color
)
