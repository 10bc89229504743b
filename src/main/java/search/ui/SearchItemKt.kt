/*
 * Builds a single tappable text line summarising one Search and reports that Search to onTapToItem
 * when tapped. Keywords, location label and contract labels are joined with " • ", and a string
 * resource replaces them when there are neither keywords nor a location.
 */
package search.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.modifier.clickableOnceWithLabel
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.search.Search

@Composable
fun SearchItem(search: Search, onTapToItem: (Search) -> Unit) {
    val context: Context = LocalContext.current

    // Blank keywords count as absent, so "   " with no location leads to the placeholder text.
    val q = search.what?.takeIf { it.isNotBlank() }
    val whereLabel = search.location?.label // label d'affichage de la localisation
    val contractLabels = search.contracts.map { it.label }

    // Falls back to a placeholder text when the search has neither keywords nor a location
    val line = if (q != null || search.location != null) {
        // Empty parts are dropped before joining, so no doubled separators appear; e.g. what
        // "kotlin", no location label and contracts A, B give "kotlin • A • B", since contracts
        // use the same separator.
        listOf(
            q.orEmpty(),
            whereLabel.orEmpty(),
            contractLabels.joinToString(" • ")
        ).filter { it.isNotBlank() }
            .joinToString(" • ")
    } else {
        // Contract labels are not shown on this branch, even when some are set.
        context.getString(R.string.search_recent_account_empty)
    }

    // The displayed line doubles as the click label, and the callback receives the whole Search
    // rather than the text.
    val modifier = Modifier.clickableOnceWithLabel(line) { onTapToItem(search) }

    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = line,
                style = LocalTypography.current.body
            )
        }
    }
}
