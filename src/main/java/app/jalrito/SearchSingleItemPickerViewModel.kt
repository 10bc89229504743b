/*
 * Publish-date picker that works as a single choice. It shows the fixed dateFilters and preselects
 * the store's publishDate. Each pick replaces the one selected item.
 */
package app.jalrito

import app.referential.ReferentialConstants
import app.repository.SearchReferentialStore
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList

class SearchSingleItemPickerViewModel(
    private val searchRepository: SearchReferentialStore,
) : ItemPickerViewModel() {

    override val availableItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()
    override val selectedItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()

    init {
        availableItems.addAll(ReferentialConstants.dateFilters)

        // When no publishDate is stored, the first filter is preselected; this throws if
        // dateFilters is empty.
        selectedItems.add(searchRepository.suggestionsFlow.value.publishDate ?: ReferentialConstants.dateFilters[0])
    }

    override fun selectItem(item: ReferentialItem) {
        // Clearing before adding keeps exactly one selected item after every pick.
        selectedItems.clear()
        selectedItems.add(item)
        searchRepository.removeReferentialItem(item)
    }

    override fun deselectItem(item: ReferentialItem) {
        // Deselect not supported
    }
}
