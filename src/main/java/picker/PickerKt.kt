/*
 * Draws an endlessly wrapping wheel picker as a lazy column of Int.MAX_VALUE rows, where each row
 * shows items[row % size], with a snap fling, a highlight strip behind the middle row and a fade
 * at the top and bottom edges. Row height is measured from the rendered text and sizes both the
 * strip and the column. A launched effect watches the first visible row and writes the centred
 * item into the caller's PickerState.
 */
package picker

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

private const val VISIBLE_ITEMS = 3

@Composable
fun WheelPicker(
    items: List<String>,
    selection: PickerState,
    modifier: Modifier = Modifier,
    initialIndex: Int = 0,
    visibleItems: Int = VISIBLE_ITEMS,
) {

    // The start is near the middle of the row range so the wheel can scroll far both ways.
    // Subtracting the remainder lands on a row showing items[0], and backing up visibleItems / 2
    // rows centres initialIndex. For example, with 5 items, 3 visible and initialIndex 2, the
    // start is 1073741823 - 3 - 1 + 2 = 1073741821, so the centre row shows items[2].
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2 % items.size) - (visibleItems / 2) + initialIndex,
    )

    // Snap fling so it stops on item boundaries
    val snapBehavior = rememberSnapFlingBehavior(listState)

    // This starts at 0, so the strip and the column have zero height until a row has been
    // measured.
    var itemHeightPx by remember { mutableIntStateOf(0) }
    val itemHeight = with(LocalDensity.current) { itemHeightPx.toDp() }

    val gradientBrush = remember {
        Brush.verticalGradient(
            0f to Color.Transparent,
            0.5f to Color.Black,
            1f to Color.Transparent,
        )
    }

    LaunchedEffect(listState) {
        // The offset visibleItems / 2 turns the top visible row into the centre row before the
        // item lookup.
        PickerSelectionEffect(listState, visibleItems / 2, items, selection)()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Highlight behind the centred row
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight)
                .background(
                    AppColorsLocal.current.highlight,
                    RoundedCornerShape(LocalDimensions.current.spacingS),
                ),
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight * visibleItems)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    // DstIn keeps the list only where the gradient is opaque, so the edge rows
                    // fade out, and the offscreen layer limits the blend to the list's own pixels.
                    drawRect(brush = gradientBrush, blendMode = BlendMode.DstIn)
                },
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = snapBehavior,
        ) {
            this.items(count = Int.MAX_VALUE) { idx ->
                val realIndex = idx % items.size
                val item = items[realIndex]

                Text(
                    text = item,
                    modifier = Modifier
                        .onSizeChanged { size -> itemHeightPx = size.height }
                        .then(Modifier.padding(LocalDimensions.current.spacingS)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTypography.current.body,
                )
            }
        }
    }
}

@Composable
fun rememberPickerState(): PickerState = remember { PickerState() }
