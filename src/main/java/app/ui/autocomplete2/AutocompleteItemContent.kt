/*
 * Wraps the query in a referential item tagged with the free-text location constant and renders it
 * through AutocompleteItem with medium vertical padding.
 */
package app.ui.autocomplete2

import app.referential.ReferentialNode
import app.referential.ReferentialConstants
import app.vitae.VitaeDefaults
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.beldevan.android.core.models.referential.ReferentialItem

/** Item offering the typed query itself as a free-text choice. */
class AutocompleteItemContent(
    private val query: String,
    private val onClickOnItem: (ReferentialNode) -> Unit,
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The label is trimmed but currentQuery below gets the raw text: for "  Paris " the label
        // is "Paris" while currentQuery keeps the spaces.
        val referentialItem = ReferentialItem.withLabel(
            ReferentialConstants.freeTextLocation,
            query.trim()
        )
        AutocompleteItem(
            item = referentialItem,
            onTap = onClickOnItem,
            currentQuery = query,
            modifier = Modifier.padding(vertical = VitaeDefaults.default.current.spacingM),
        )
    }
}
