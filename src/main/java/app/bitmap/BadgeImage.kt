/*
 * Draws an icon centred in a filled circle, with both diameters and both colors taken from the
 * badge enums.
 */
package app.bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.beldevan.android.vitae.components.badge.BadgeImageColor
import com.beldevan.android.vitae.components.badge.BadgeImageSize

/**
 * An icon on a round background; [color] picks the background and the tint, [size] the two
 * diameters.
 */
@Composable
fun BadgeImage(
    painter: Painter,
    color: BadgeImageColor,
    size: BadgeImageSize,
    modifier: Modifier = Modifier,
) {
    // size comes before background, so the circle fills the whole box at the background diameter.
    Box(
        modifier = modifier
            .size(size.backgroundSize.dp)
            .background(color.getBackgroundColor(), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // With a null content description, accessibility services skip the icon.
        Icon(painter = painter, contentDescription = null, modifier = Modifier.size(size.iconSize.dp), tint = color.getTintColor())
    }
}
