/*
 * Wraps TitledTextField as a search input with search keyboard options. It also has a done action
 * built from the current query and a change handler that forwards each edit to onQueryChange.
 */
package app.ui.autocomplete2

import app.analytics.ui.TitledTextField
import app.offers.detail.QueryDoneAction
import app.ui.keyboard.searchOptions
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun SearchBar(
    expanded: Boolean,
    title: String,
    hint: String,
    query: String,
    enabled: Boolean,
    showClear: Boolean,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val keyboardOptions = KeyboardOptions.searchOptions()
    // Keyed on query, so each edited character creates a new QueryDoneAction holding the latest
    // text.
    val onDone = androidx.compose.runtime.remember(query) {
        QueryDoneAction(query)
    }
    val keyboardActions = KeyboardActions(onDone = onDone)
    // The wrapper stays the same instance while the caller passes the same handler, and it is
    // replaced only when onQueryChange changes.
    val v = androidx.compose.runtime.remember(onQueryChange) {
        { value: String -> onQueryChange(value) }
    }

    TitledTextField(
        title,
        query,
        hint,
        modifier,
        showClear,
        expanded,
        enabled,
        onValueChange = v,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}
