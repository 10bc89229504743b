/*
 * Draws a selectable tag and, when count is positive, a small round badge showing the count over
 * the tag's top-right corner. The tag and the badge are stacked in a Box. The tag is drawn first
 * and sets the Box's size, and the badge is drawn after it, so it paints on top. Badge colors,
 * offset and text style come from the app's composition locals.
 */
package app.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as LocalSpacing
import app.vitae.LocalTypography
import com.beldevan.android.vitae.components.tags.HWTagStyle

@Composable
fun drawTagWithBadge(
    modifier: Modifier = Modifier,
    text: String,
    count: Int = 0,
    isSelected: Boolean,
    isClickable: Boolean,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    tagStyle: HWTagStyle,
    onClick: () -> Unit
) {
    // The caller's modifier goes on this outer Box, not on the tag, so the tag itself is always
    // drawn with its default modifier.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        drawSelectableTagWithDefaults(
            text = text,
            isSelected = isSelected,
            isClickable = isClickable,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            tagStyle = tagStyle,
            onClick = onClick
        )
        // A count of zero (the default) or a negative count draws no badge at all.
        if (count > 0) {
                val spacing = LocalSpacing.current
                val color = AppColorsLocal.current
                // The badge is aligned to the Box's top-right corner, then offset right by
                // spacing.s and up by the same amount. The offset moves only where it is drawn,
                // not its layout, so it overhangs the corner without enlarging the Box.
                val badgeSize = Modifier
                    .align(Alignment.TopEnd)
                    .size(18.dp)
                    .offset(spacing.s, -spacing.s)
                    .background(color.primary, CircleShape)

                // Badge
                Box(modifier = badgeSize, contentAlignment = Alignment.Center) {
                    val type = LocalTypography.current
                    // The count is shown as plain decimal digits, for example 3 as "3", centered
                    // inside the 18dp circle.
                    Text(
                        count.toString(),
                        modifier = Modifier,
                        color = color.secondary,
                        textAlign = TextAlign.Center,
                        style = type.badge
                    )
                }
        }
    }
}
