/*
 * Builds lazy list content for grouped autocomplete results. It can begin with an item for the
 * typed query; then each top-level node gets a sticky header followed by one row per child. The
 * builder is itself a LazyListScope lambda, so it can be passed directly wherever lazy list
 * content is expected.
 */
package app.ui.autocomplete2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import app.referential.ReferentialNode

class AutocompleteLazyListBuilder(
    private val showStickyHeader: Boolean,
    private val currentQuery: String,
    private val items: List<ReferentialNode>,
    private val onTap: (ReferentialNode) -> Unit,
    private val isSearchEnabled: Boolean,
    private val tappableAreaColor: Color,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // Edit-query item, shown when enabled and the query is not blank
        if (showStickyHeader && !this.currentQuery.isBlank()) {
            scope.item {
                AutocompleteItemContent(currentQuery, onTap)(this)
            }
        }
        // Groups render in list order, and a node with no children still gets its header.
        this.items.forEach { item ->
            //Sticky header is here if desired
            scope.stickyHeader {
                StickyHeaderContent(isSearchEnabled, onTap, item, tappableAreaColor)(this)
            }
            // Children are read once per group, so the item count and the row lambda index the
            // same list.
            val metaChildren = item.getChildren()
            scope.items(metaChildren.size) { index ->
                //Render autocomplete item
                AutocompleteItemRow(metaChildren, onTap, currentQuery)(this, index)
            }
        }
    }
}
