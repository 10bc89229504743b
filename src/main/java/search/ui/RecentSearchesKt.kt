/*
 * Shows a list of past searches under a caption header, with each row drawn by SearchItem and a
 * tap forwarded as the tapped Search to onTapOnItem. The caption only appears when the list has
 * entries, and the row spacing and top padding come from the LocalDimensions values of the current
 * composition.
 */
package search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.search.Search

@Composable
fun RecentSearches(modifier: Modifier, listRecentSearch: List<Search>, onTapOnItem: (Search) -> Unit) {
    Column(modifier = modifier) {
        // An empty list draws no header, but the LazyColumn below is still composed, with no rows.
        if (listRecentSearch.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.search_recent_label),
                    style = LocalTypography.current.caption
                )
            }
        }
        // The gap between rows and the list's top padding are read from the current composition,
        // so they follow whatever provides LocalDimensions.
        val itemArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing)
        val listModifier = Modifier.padding(top = LocalDimensions.current.verticalPadding)
        LazyColumn(
            modifier = listModifier,
            verticalArrangement = itemArrangement
        ) {
            // Each Search becomes one SearchItem, and the value the row reports on tap is passed
            // straight on to onTapOnItem.
            items(listRecentSearch) { search ->
                SearchItem(search = search, onTapToItem = { onTapOnItem(it) })
            }
        }
    }
}
