/*
 * Draws a fixed-height rounded card with a border, a background and a ripple click, with an icon
 * stacked above the caller's content, and can overlay a corner icon button. The box's modifier
 * chain sets size, outline, fill, clipping and click handling. A padded Column holds the icon and
 * the content, and the optional button sits in the top-end corner above them.
 */
package app.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.buttons.HWIconButton
import app.modifier.clickableOnce
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions as AppSpacingLocal

@Composable
fun IconLabel(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    content: @Composable () -> Unit,
    containerColor: Color,
    contentColor: Color = Color.Unspecified,
    width: Float,
    onClick: (() -> Unit)?,
    onIconClick: (() -> Unit)? = null
) {
    // Height is fixed at 144 dp and width comes from the Float, e.g. 160f gives a 160 by 144 dp
    // box. When onClick is null no click modifier is added, so the card takes no clicks.
    Box(
        modifier = modifier
            .size(width = width.dp, height = 144.dp)
            // contentColor is drawn as the border colour
            .border(BorderStroke(1.dp, contentColor), RoundedCornerShape(8.dp))
            .background(containerColor, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .then(
                if (onClick != null) Modifier.clickableOnce(
                    indication = rememberRipple(color = AppColorsLocal.current.primary),
                    onClick = onClick
                ) else Modifier
            ),


        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes from the theme spacing, and items stack from the top, centred
        // horizontally.
        Column(
            modifier = Modifier
                .padding(AppSpacingLocal.current.spacingL)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            icon()
            content()
        }
        // The button is declared after the Column, so it draws above the content. When onIconClick
        // is null, nothing appears in that corner.
        if (onIconClick != null) {
            HWIconButton(
                onClick = onIconClick,
                modifier = Modifier.size(44.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
