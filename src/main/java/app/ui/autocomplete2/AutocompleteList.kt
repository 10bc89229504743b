/*
 * Picks one of two presentations for the same suggestions. One is a lazy column with sticky
 * headers, an optional query item and a tappable-area colour; the other is a plainer dropdown.
 */
package app.ui.autocomplete2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.referential.ReferentialNode

@Composable
fun AutocompleteList(
    showAsLazyColumn: Boolean,
    listAutocompleteItems: List<ReferentialNode>,
    query: String,
    isSearchEnabled: Boolean = false,
    onClickOnItem: (ReferentialNode) -> Unit,
    showStickyHeader: Boolean,
    showDivider: Boolean,
    tappableAreaColor: Color,
    modifier: Modifier = Modifier,
) {
    if (showAsLazyColumn) {
        AutocompleteListItem(
            listAutocompleteItems,
            query,
            isSearchEnabled,
            onClickOnItem,
            showStickyHeader,
            showDivider,
            tappableAreaColor,
            modifier
        )
    } else {
        // Only the items, query, tap handler, divider flag and modifier reach the dropdown, so the
        // search, sticky-header and colour settings have no effect here.
        AutocompleteDropdownListItem(listAutocompleteItems, query, onClickOnItem, showDivider, modifier)
    }
}
