/*
 * Lays out the body of an info card: a 48dp rounded tile holding a centred 24dp icon, with a title
 * and a secondary-coloured subtitle stacked below it. An alert-coloured dot is overlaid when the
 * card is not highlighted. The highlighted flag switches both the tile and icon colours: a
 * highlighted card uses the blue palette, and a plain one pairs a grey tile with the same alert
 * colour the dot uses.
 */
package app.myprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.ui.util.AppUiHelper

@Composable
fun InfoCardContent(highlighted: Boolean, title: String, subtitle: String, icon: Painter) {
    // Padding comes before fillMaxWidth, so every child, the dot included, sits inside the
    // spacingL inset rather than at the card's edge.
    Box(Modifier.padding(AppUiHelper.currentDimensions.spacingL).fillMaxWidth()) {
        Column(Modifier.fillMaxWidth()) {
            val background = if (highlighted) AppUiHelper.currentColors.informalBlueLightest else AppUiHelper.currentColors.greyLightest
            Box(Modifier.size(48.dp).background(background, RoundedCornerShape(12.dp))) {
                val color = if (highlighted) AppUiHelper.currentColors.informalBlue else AppUiHelper.currentColors.alert
                // A null content description leaves the icon without an accessibility label.
                Icon(icon, null, Modifier.size(24.dp).align(Alignment.Center), color)
            }
            Spacer(Modifier.height(AppUiHelper.currentDimensions.spacingL))
            Text(title, style = AppUiHelper.currentTypography.titleStyle)
            Spacer(Modifier.size(AppUiHelper.currentDimensions.spacingXs))
            Text(subtitle, color = AppUiHelper.currentColors.secondaryText, style = AppUiHelper.currentTypography.bodyStyle)
        }
        // Dot in the top end corner for cards that are not highlighted.
        if (!highlighted) {
            // Drawn after the Column, so Box stacks the dot on top of the tile and text.
            Box(Modifier.size(12.dp).align(Alignment.TopEnd).background(AppUiHelper.currentColors.alert, CircleShape))
        }
    }
}
