/*
 * Draws a tappable card row: a 40 dp round badge in the secondary colour holding a 20 dp tinted
 * icon, then the caller's content, then an optional end icon. The whole card is one click target,
 * and the caller's content fills the width between the badge and the end icon.
 */
package app.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.VitaeDimensions

/** A card with an icon, tinted, in a round badge beside its content, and an optional end icon; a tap anywhere calls onClick. */
@Composable
fun SectionCardView(
    icon: Painter,
    backgroundColor: Color,
    tint: Color,
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    @DrawableRes endIcon: Int? = null,
) {
    // Modifier order matters here. The rounded 8 dp background is drawn first, clickable then
    // covers the full card, and the padding sits inside both. Because of that, taps on the padding
    // also call onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(VitaeDimensions.current.spacingL),
        horizontalArrangement = Arrangement.spacedBy(VitaeDimensions.current.spacingL),
    ) {
        // The badge colour is fixed. Only the icon inside takes the tint, which is applied as a
        // colour filter over every painted pixel of the painter.
        Box(Modifier.size(40.dp).background(AppColorsLocal.current.secondary, CircleShape), contentAlignment = Alignment.Center) {
            Image(icon, contentDescription = null, modifier = Modifier.size(20.dp), colorFilter = ColorFilter.tint(tint))
        }
        // weight(1f) gives the content all the width left after the badge and the end icon, so
        // long content wraps instead of pushing the end icon out of the card.
        Box(Modifier.weight(1f)) { content() }
        // The end icon is a drawable resource id rather than a painter. It is centred vertically,
        // while the badge keeps the row's default top alignment.
        if (endIcon != null) {
            Image(painterResource(endIcon), contentDescription = null, modifier = Modifier.size(20.dp).align(Alignment.CenterVertically))
        }
    }
}
