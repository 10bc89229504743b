/*
 * Builds a step-progress strip: each label's text sits above a small indicator, with a canvas
 * behind them drawing bars between neighbouring labels. LabelList turns currentIndex and the two
 * colours into per-index providers for brush, dash effect, text style and indicator. It hands
 * these to LabelColumn, which wraps the brush and dash providers in a LabelBarsDrawer for the
 * Canvas and lays out one text-and-indicator column per label.
 */
package app.labels

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.vitae.AppColorsLocal

@Composable
fun LabelList(
    listLabels: ArrayList<String>,
    currentIndex: Int,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
) {
    val backgroundModifier = modifier.background(AppColorsLocal.current.secondary, RectangleShape)
    // Keyed on exactly the values passed to ThresholdSelector, so the same instance survives
    // recomposition and does not invalidate LabelColumn's remembered drawer.
    val brushProvider = remember(currentIndex, activeColor, inactiveColor) {
        ThresholdSelector(currentIndex, activeColor, inactiveColor)
    }
    val pathEffectProvider = remember(currentIndex) { DashEffectSelector(currentIndex) }
    LabelColumn(
        listLabels,
        brushProvider,
        backgroundModifier,
        2.dp,
        pathEffectProvider,
        LabelTextStyleSelector(currentIndex),
        LabelRowContent(currentIndex, listLabels, activeColor, inactiveColor),
    )
}

@Composable
fun LabelColumn(
    list: ArrayList<String>,
    brushProvider: (Int) -> Brush,
    modifier: Modifier,
    strokeWidth: Dp,
    pathEffectProvider: (Int) -> PathEffect?,
    textStyle: LabelTextStyleSelector,
    indicator: @Composable (i: Int) -> Unit
) {
    val density = LocalDensity.current
    // The drawer is rebuilt when density, labels, stroke width or either provider instance
    // changes. Density is passed because LabelBarsDrawer uses it to place the bars below the
    // canvas height.
    val onDraw = remember(density, list, strokeWidth, brushProvider, pathEffectProvider) {
        LabelBarsDrawer(
            density,
            list,
            strokeWidth,
            brushProvider,
            pathEffectProvider,
        )
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .then(ZIndexElement()),
            onDraw = onDraw,
        )

        // SpaceBetween pins the first and last columns to the box edges and spreads the rest
        // evenly.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            list.forEachIndexed { i, s ->

                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = s,
                        style = textStyle(i)
                    )

                    // Receives the label's position. LabelList supplies a LabelRowContent, which
                    // picks the icon, ring or dot from it.
                    indicator.invoke(i)
                }
            }
        }
    }
}
