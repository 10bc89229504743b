/*
 * Shows a titled dialog in which every item is rendered as a tappable tag, with selectedItems
 * passed as the referential list. Each tap goes to onToggleItem, so the caller keeps the selection
 * and supplies the updated list.
 */
package app.rating

import androidx.compose.runtime.Composable
import app.dialog.TitledDialog
import app.tags.renderTagFlow
import app.vitae.VitaeDefaults
import com.beldevan.android.core.models.referential.ReferentialItem

@Composable
fun ReferentialListSheet(
    title: String,
    items: List<ReferentialItem>,
    selectedItems: List<ReferentialItem>?,
    onTapDismiss: () -> Unit,
    onToggleItem: (ReferentialItem) -> Unit
) {
    TitledDialog(title = title, VitaeDefaults.defaultLocal.current.spacingM, onTapClose = onTapDismiss) {

        // A null selection is turned into an empty list, so in that case no item is passed as
        // selected.
        when (selectedItems) {
            null -> renderTagFlow(null, tags = items, referential = listOf(), onTagClick = onToggleItem)
            else -> renderTagFlow(null, tags = items, referential = selectedItems, onTagClick = onToggleItem)
        }
    }
}
