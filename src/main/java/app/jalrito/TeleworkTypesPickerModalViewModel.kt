/*
 * Multi-select picker for telework types. Its choices are filled from the first non-empty emission
 * of the referential source, and its selection starts from the search store's current
 * teleworkTypes. Every select or deselect passes the whole selected list to the search store.
 */
package app.jalrito

import androidx.lifecycle.viewModelScope
import app.repository.ReferentialDataSource2
import app.repository.SearchReferentialStore
import com.beldevan.android.core.models.referential.ReferentialItem
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TeleworkTypesPickerModalViewModel(
    referentialRepository: ReferentialDataSource2,
    private val searchRepository: SearchReferentialStore,
) : ItemPickerViewModel() {

    override val availableItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()
    override val selectedItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()

    init {
        viewModelScope.launch {
            // Waits for the first non-empty list of items
            availableItems.addAll(referentialRepository.getRegions().first { it.isNotEmpty() })
        }
        // The selection is filled without waiting for the background load, so it can hold items
        // before the available list has any.
        selectedItems.addAll(searchRepository.suggestionsFlow.value.teleworkTypes)
    }

    override fun selectItem(item: ReferentialItem) {
        // There is no duplicate check, so selecting an item that is already selected adds it a
        // second time.
        selectedItems.add(item)
        searchRepository.setReferentialItems(selectedItems)
    }

    override fun deselectItem(item: ReferentialItem) {
        // remove drops only the first equal entry, so one call leaves any duplicate in place.
        selectedItems.remove(item)
        searchRepository.setReferentialItems(selectedItems)
    }
}
