package app.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.vitae.LocalDimensions

/**
 * A short list drawn inside one item of a lazy list: each item with its index and the spacing
 * that separates it from the next.
 */
@Composable
fun <T> ItemList(items: List<T>, itemContent: @Composable (T, Int, Dp) -> Unit) {
    val spacing = LocalDimensions.current.spacingM
    Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
        items.forEachIndexed { index, item -> itemContent(item, index, spacing) }
    }
}
