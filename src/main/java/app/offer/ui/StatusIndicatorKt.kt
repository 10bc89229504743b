/*
 * Draws a fixed 92 by 42dp rounded box in the secondary colour with a centred 68 by 26dp graphic.
 * When enabled the drawable is shown alone; otherwise StatusText draws the given text with that
 * same drawable as both of its painters.
 */
package app.offer.ui

import com.beldevan.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import app.vitae.AppColorsLocal
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun renderStatusIndicator(text: String, enabled: Boolean, modifier: Modifier = Modifier) {
    // The caller's modifier comes before the fixed size, so by Compose modifier order any size it
    // sets takes precedence over 92 by 42dp.
    Box(
        modifier = modifier.size(92.dp, 42.dp)
            .background(color = AppColorsLocal.current.secondary, shape = RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The text argument is used only when enabled is false.
        if (enabled) {
            Image(
                painter = painterResource(id = R.drawable.logo_hiringwith),
                contentDescription = null,
                modifier = Modifier.size(68.dp, 26.dp)
            )
        } else {
            StatusText(
                textToDraw = text,
                modifier = Modifier.size(68.dp, 26.dp),
                pressPainter = painterResource(id = R.drawable.logo_hiringwith),
                offPainter = painterResource(id = R.drawable.logo_hiringwith)
            )
        }
    }
}
