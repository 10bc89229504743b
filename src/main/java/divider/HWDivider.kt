package divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

/** A full-width 1 dp line between sections, in the palette's light grey. */
@Composable
fun HWDivider(
    modifier: Modifier = Modifier,
    color: Color = AppColorsLocal.current.greyLighter,
    thickness: Dp = 1.dp,
) {
    HorizontalDivider(modifier = modifier, thickness = thickness, color = color)
}
