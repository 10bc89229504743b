/*
 * Renders autocomplete suggestions in a full-width lazy column whose rows come from a builder
 * remembered per item list, query and click handler. Top padding is the theme's small spacing, and
 * bottom padding is 72 dp when expanded and 8 dp otherwise.
 */
package app.ui.autocomplete2

import app.referential.ReferentialNode
import app.ui.lists.AutocompleteDropdownListBuilder
import app.vitae.VitaeDefaults
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AutocompleteDropdown(
    listAutocompleteItems: List<ReferentialNode>,
    query: String,
    onClickOnItem: (ReferentialNode) -> Unit,
    expanded: Boolean,
    modifier: Modifier
) {
    val contentPadding = PaddingValues(
        top = VitaeDefaults.default.current.spacingS,
        bottom = if (expanded) {
            72.dp
        } else {
            8.dp
        }
    )

    // The caller's modifier comes first, so any width limit it sets bounds what fillMaxWidth can
    // fill.
    val listModifier = modifier
        .then(Modifier.fillMaxWidth())

    // A new builder is made only when one of these three keys changes, so passing a fresh lambda
    // for onClickOnItem on each recomposition rebuilds it every time.
    val autocompleteDropdownListBuilder = androidx.compose.runtime.remember(onClickOnItem, listAutocompleteItems, query) {
        AutocompleteDropdownListBuilder(
            listAutocompleteItems = listAutocompleteItems,
            onClickOnItem = onClickOnItem,
            query = query
        )
    }

    LazyColumn(
        modifier = listModifier,
        contentPadding = contentPadding,
        content = autocompleteDropdownListBuilder
    )
}
