/*
 * Draws a labelled progress bar: the percent as text, then a 10dp rounded track whose filled and
 * empty parts split the track width by weight. Both weights are recomputed only when percent
 * changes, and for any input they sum to 1.
 */
package app.myprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography as AppTypographyLocal
import app.vitae.LocalDimensions as VitaeDimensionsLocal

@Composable
fun PercentageBar(percent: Int) {
    // For percent = 40, fraction is 0.4 and complement is 0.6, so the fill covers 40% of the
    // track.
    val fraction = remember(percent) { percent / 100f }
    val complement = remember(percent) { (100 - percent) / 100f }
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(VitaeDimensionsLocal.current.spacingS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("$percent%", style = AppTypographyLocal.current.bodyStrong)
        // Inside the outer Row, this fillMaxWidth takes the width left over after the label and
        // the spacingS gap.
        Row(
            Modifier.height(10.dp).fillMaxWidth().clip(RoundedCornerShape(5.dp)).background(AppColorsLocal.current.informalBlueLight)
        ) {
            // weight() only accepts positive values, so empty parts are left out.
            if (fraction > 0f) {
                Box(
                    Modifier.weight(fraction, fill = true).fillMaxHeight().clip(RoundedCornerShape(5.dp))
                        .background(AppColorsLocal.current.informalBlue)
                )
            }
            if (complement > 0f) {
                Spacer(Modifier.weight(complement, fill = true))
            }
        }
    }
}
