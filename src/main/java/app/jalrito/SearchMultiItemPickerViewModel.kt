/*
 * Radius picker that works as a single choice despite the multi-item contract. Its options come
 * from fixed constants, and it starts with the store's current radius. Each pick replaces the
 * selection and updates the store.
 */
package app.jalrito

import app.referential.ReferentialConstants
import app.repository.SearchReferentialStore
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList

class SearchMultiItemPickerViewModel(
    private val searchRepository: SearchReferentialStore,
) : ItemPickerViewModel() {

    override val availableItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()
    override val selectedItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()

    init {
        availableItems.addAll(ReferentialConstants.radiusOptions)
        // With no stored radius, exactLocationRadius is preselected, so the list starts with
        // exactly one item.
        selectedItems.addAll(listOf(searchRepository.suggestionsFlow.value.radius ?: ReferentialConstants.exactLocationRadius))
    }

    override fun selectItem(item: ReferentialItem) {
        // Clearing before adding keeps exactly one selected item after every pick.
        selectedItems.clear()
        selectedItems.add(item)
        searchRepository.updateRadius(item)
    }

    override fun deselectItem(item: ReferentialItem) {
        // Deselect not supported
    }
}
