/*
 * Draws only a 1 dp horizontal divider in the theme's lighter grey, placed by the caller's
 * modifier.
 */
package app.ui.components2

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

@Composable
fun IconContainer(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, thickness = 1.dp, color = AppColorsLocal.current.greyLighter)
}
