/*
 * Wraps the Material 3 Card with app defaults: an 8 dp rounded shape, a 1 dp light grey border,
 * the secondary container color with text-colored content, and flat elevation.
 */
package app.ui.components2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

/**
 * The disabled colors equal the enabled ones, so a disabled card looks the same. All six elevation
 * states are zero, so pressed, hovered or dragged cards cast no shadow.
 */
@Composable
fun PaddedContainer(
    modifier: Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    border: BorderStroke = BorderStroke(1.dp, AppColorsLocal.current.greyLighter),
    colors: CardColors = CardDefaults.cardColors(
        containerColor = AppColorsLocal.current.secondary,
        contentColor = AppColorsLocal.current.text,
        disabledContainerColor = AppColorsLocal.current.secondary,
        disabledContentColor = AppColorsLocal.current.text,
    ),
    elevation: CardElevation = CardDefaults.cardElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Every argument goes straight through to Card, and content runs in its ColumnScope, so
    // children stack vertically.
    Card(modifier = modifier, shape = shape, colors = colors, elevation = elevation, border = border, content = content)
}
