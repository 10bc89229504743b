/*
 * Builds the main autocomplete list as a full-width lazy column. Its content comes from an
 * AutocompleteLazyListBuilder remembered against header visibility, query, items, click handler,
 * immediate availability and color. Bottom padding is the theme's extra-extra-large spacing when
 * convenirAvailability is true and zero otherwise.
 */
package app.ui.autocomplete2

import app.referential.ReferentialNode
import app.vitae.VitaeDefaults
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun AutocompleteList(
    listAutocompleteItems: List<ReferentialNode>,
    query: String,
    showHeader: Boolean,
    onClickOnItem: (ReferentialNode) -> Unit,
    immediateAvailability: Boolean,
    convenirAvailability: Boolean,
    color: Color,
    modifier: Modifier,
) {
    // convenirAvailability affects only this padding and is not a key of the builder below, so
    // toggling it never rebuilds the content.
    val contentPadding = PaddingValues(
        bottom = if (convenirAvailability) VitaeDefaults.default.current.spacingXxl else VitaeDefaults.default.current.spacingZero
    )

    val listModifier = modifier
        .then(Modifier.fillMaxWidth())

    // A change to any of the six keys creates a new builder, so an unstable onClickOnItem lambda
    // rebuilds it on every recomposition.
    val autocompleteLazyListBuilder = androidx.compose.runtime.remember(
        showHeader,
        query,
        listAutocompleteItems,
        onClickOnItem,
        immediateAvailability,
        color
    ) {
        AutocompleteLazyListBuilder(
            showHeader = showHeader,
            query = query,
            listAutocompleteItems = listAutocompleteItems,
            onClickOnItem = onClickOnItem,
            immediateAvailability = immediateAvailability,
            color = color
        )
    }

    LazyColumn(
        modifier = listModifier,
        contentPadding = contentPadding,
        content = autocompleteLazyListBuilder
    )
}
