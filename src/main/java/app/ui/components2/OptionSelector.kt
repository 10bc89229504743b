/*
 * Draws a horizontal segmented selector: a grey rounded row where each option is a cell whose
 * width weight is its label length divided by the length of all labels joined, so longer labels
 * get wider cells. The caller owns the selection state. isSelectedOption decides which cells are
 * highlighted, and onTapOption is called only when a cell that isn't already selected is tapped.
 * textOf turns each item into its label, and that label is used both for the weighting and for the
 * displayed text.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import app.vitae.VitaeColors
import app.vitae.VitaeDimensions
import app.vitae.LocalTypography

/**
 * Generic over the option type, so callers can pass any list and supply textOf instead of relying
 * on toString.
 */
@Composable
fun <T> renderOptions(
    options: List<T>,
    isSelectedOption: (index: Int, option: T) -> Boolean,
    onTapOption: (index: Int, option: T) -> Unit,
    modifier: Modifier = Modifier,
    textOf: (T) -> String = { it.toString() }
) {
    // Length of all option texts joined together; each option is weighted by its share of it
    val maxLength = remember(options) {
        // Keyed on options, so it is recomputed when the list changes. joinToString
        // adds ", " between items, e.g. "A" and "BB" give "A, BB" = 5, weights 0.2 and 0.4 (ratio
        // 1:2).
        options.joinToString { textOf(it) }.length.toFloat()
    }

    val spacerM = VitaeDimensions.current.spacingM
    // IntrinsicSize.Max sizes the row to its tallest cell, and each cell's fillMaxHeight then
    // stretches it to that height, so the highlights line up even when one label wraps.
    Row(
        modifier = modifier
            .background(VitaeColors.current.grey, RoundedCornerShape(6.dp))
            .padding(VitaeDimensions.current.spacingM)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(spacerM)
    ) {
        // With fill set to true, each cell takes its weighted share of the width left after the
        // spacedBy gaps. For example, labels "Day" and "Week" join to "Day, Week" of length 9,
        // giving weights 3/9 and 4/9 and a 3:4 split.
        options.forEachIndexed { index, element ->
            val weightedModifier = Modifier
                .fillMaxHeight()
                .weight(textOf(element).length / maxLength, true)

            // The background is applied before the clip and padding, so the highlight covers the
            // whole cell, including its inner padding.
            val boxModifier = if (isSelectedOption(index, element)) {
                weightedModifier.background(VitaeColors.current.primaryLight, RoundedCornerShape(4.dp))
            } else {
                weightedModifier.background(VitaeColors.current.transparent, RectangleShape)
            }
            Box(
                modifier = boxModifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable {
                        // Taps on the already selected option are ignored, so onTapOption only
                        // reports a change of selection.
                        if (!isSelectedOption(index, element)) {
                            onTapOption(index, element)
                        }
                    }
                    .padding(vertical = VitaeDimensions.current.spacingL)
                    .padding(horizontal = VitaeDimensions.current.spacingXl)
                    .fillMaxWidth()
            ) {
                // The label is centered both as a child of the Box and within its own text lines.
                val text = textOf(element)
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.body,
                )
            }
        }
    }
}
