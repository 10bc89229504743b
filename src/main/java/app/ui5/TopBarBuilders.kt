/*
 * Builds top bars from three slots (navigation icon, optional title, actions) in a 48 dp row, with
 * an animated icon row below that shows while visible is true. TopBar and TitledTopBar both
 * delegate to TopBarLayout, the latter wrapping the title string in ellipsized text. The row's
 * custom arrangement computes positions in placeSpaceBetweenResponsively. That function needs
 * exactly three children, as TopBarLayout always supplies, and mirrors their order in
 * right-to-left layouts.
 */
package app.ui5

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.vitae.LocalTypography
import androidx.compose.material3.Text
import kotlin.math.roundToInt

object TopBarBuilders {
    /**
     * Arranges three children: the first at the start, the second centered when
     * there is room for it, the last one at the end.
     */
    private val spaceBetweenResponsively = object : Arrangement.Horizontal, Arrangement.Vertical {
        // No fixed spacing; all gaps come from placeSpaceBetweenResponsively.
        override val spacing = 0.dp

        override fun Density.arrange(
            totalSize: Int,
            sizes: IntArray,
            layoutDirection: LayoutDirection,
            outPositions: IntArray
        ) {
            // For right-to-left, sizes are reversed before placement and positions written back
            // mirrored, so the first child lands at the right edge.
            if (layoutDirection == LayoutDirection.Ltr) {
                placeSpaceBetweenResponsively(totalSize, sizes, outPositions, reversed = false)
            } else {
                placeSpaceBetweenResponsively(totalSize, sizes, outPositions, reversed = true)
            }
        }

        // Vertical use always places children in forward order.
        override fun Density.arrange(
            totalSize: Int,
            sizes: IntArray,
            outPositions: IntArray
        ) {
            placeSpaceBetweenResponsively(totalSize, sizes, outPositions, reversed = false)
        }

        override fun toString(): String {
            return "Arrangement#SpaceBetween3Responsively"
        }
    }

    @Composable
    fun TopBar(
        modifier: Modifier = Modifier,
        navigationIcon: (@Composable BoxScope.() -> Unit)? = null,
        actions: (@Composable BoxScope.() -> Unit)? = null,
        visible: Boolean = false
    ) {
        // With a null title the middle box has zero width, so the math puts the actions flush at
        // the end.
        TopBarLayout(modifier, navigationIcon, null, actions, visible)
    }

    @Composable
    fun TitledTopBar(
        modifier: Modifier = Modifier,
        navigationIcon: (@Composable BoxScope.() -> Unit)? = null,
        title: String,
        actions: (@Composable BoxScope.() -> Unit)? = null,
        visible: Boolean = false
    ) {
        // Text is centered in its box and ellipsized when the weighted box is narrower than the
        // title.
        TopBarLayout(modifier, navigationIcon, {
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = title,
                overflow = TextOverflow.Ellipsis,
                style = LocalTypography.current.title,
            )
        }, actions, visible)
    }

    @Composable
    fun TopBarLayout(
        modifier: Modifier,
        navigationIcon: (@Composable BoxScope.() -> Unit)?,
        title: (@Composable BoxScope.() -> Unit)?,
        actions: (@Composable BoxScope.() -> Unit)?,
        visible: Boolean = false
    ) {
        val yFullSpacing = 48.dp

        Column(
            modifier = modifier
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .height(yFullSpacing)
                    .fillMaxWidth(),
                horizontalArrangement = spaceBetweenResponsively
            ) {
                Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                    navigationIcon?.invoke(this)
                }
                // Weight without fill measures the title after the two icons, capping it to the
                // leftover width instead of pushing the actions out.
                Box(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .align(Alignment.CenterVertically)
                ) {
                    title?.invoke(this)
                }
                Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                    actions?.invoke(this)
                }
            }
            AnimatedVisibility(
                visible = visible,
                content = FadeVisibilityLambdas.fadeContent
            )
        }
    }

    private fun placeSpaceBetweenResponsively(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reversed: Boolean
    ) {
        // Gaps and positions are computed on this ordering; in reverse mode the index is mapped
        // back when writing.
        val originList = if (reversed) sizes.reversedArray() else sizes
        val consumedSize = sizes.sum()
        // When the children exactly fill the row there is no spare room, so they are packed with
        // no gaps.
        val gaps: List<Int> = if(consumedSize == totalSize) {
            listOf(0, 0, 0)
        } else {
            // Gap that centers the middle child: total 360, sizes 48, 100, 96 gives 180 - 50 - 48
            // = 82, putting the title at 130 with center 180.
            val first = totalSize / 2 - originList[1] / 2 - originList.first()
            // If the first child is too wide to center the title (sizes 200, 100, 40 give -70),
            // the title sits right after it instead.
            val firstCoerced = Integer.max(first, 0)
            // The second gap takes the rest so the last child ends at totalSize: 360 - 244 - 82 =
            // 34 places it at 264, ending at 360.
            val third = totalSize - sizes.sum() - firstCoerced
            listOf(firstCoerced, third ,0)
        }
        val consumedSizeFloat = 0f
        // Positions accumulate as a float and are rounded per child; the trailing gap is always
        // zero.
        var current = consumedSizeFloat
        for (index in originList.indices) {
            outPositions[if (reversed) originList.lastIndex - index else index] = current.roundToInt()
            current += gaps[index].toFloat() + originList[index]
        }
    }
}
