/*
 * Renders the suggestion at an index of a list fixed at construction through AutocompleteItem,
 * with one click handler and query shared by every row and medium vertical padding.
 */
package app.ui.autocomplete2

import app.referential.ReferentialNode
import app.vitae.VitaeDefaults
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AutocompleteItemRow(
    private val items: List<ReferentialNode>,
    private val onClickOnItem: (ReferentialNode) -> Unit,
    private val query: String,
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // Index must be in 0 until items.size, and an out-of-range index fails here.
        val item = items[index]
        AutocompleteItem(
            item = item,
            onTap = onClickOnItem,
            currentQuery = query,
            modifier = Modifier.padding(vertical = VitaeDefaults.default.current.spacingM),
        )
    }
}
