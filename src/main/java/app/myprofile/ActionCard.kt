/*
 * Renders one tappable card that takes its share of the surrounding Row through weight and draws a
 * 1dp rounded border. The inner layout is left to InfoCardContent, which receives the same
 * highlighted flag.
 */
package app.myprofile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.modifier.clickableOnce
import androidx.compose.material3.Card as HWCard
import app.vitae.AppColorsLocal

@Composable
fun RowScope.ActionCard(icon: Painter, label: String, description: String, highlighted: Boolean, onTap: () -> Unit) {
    // Taps reach onTap through clickableOnce. weight(1f) splits the row among sibling cards of
    // equal weight, so two cards get half the width each.
    val mod = Modifier.weight(1f, fill = true).clickableOnce(null, onClick = onTap)
    val borderColor = if (highlighted) AppColorsLocal.current.informalBlueLight else AppColorsLocal.current.informalBlueLighter
    HWCard(
        mod,
        RoundedCornerShape(16.dp),
        border = BorderStroke(1.dp, borderColor)
    ) {
        InfoCardContent(highlighted, label, description, icon)
    }
}
