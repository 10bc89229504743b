/*
 * Each select or deselect first mutates the local selection and then passes the entire list to
 * setFilterItems, so the store gets the complete state rather than a change. The selection is
 * seeded synchronously from the suggestions flow's current value during construction. Options
 * arrive later from a coroutine in viewModelScope, which is cancelled when the view model is
 * cleared.
 */
package app.jalrito

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.repository.ReferentialDataSource2
import app.repository.SearchReferentialStore
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Contract picker view model: options come from the referential repository, the selection is stored in the search repository.
 */
class ContractsPickerModalViewModel(referentialRepository: ReferentialDataSource2, private val searchRepository: SearchReferentialStore) : ItemPickerViewModel() {
    private val options: SnapshotStateList<ReferentialItem> = SnapshotStateList()


    override val availableItems: SnapshotStateList<ReferentialItem>
        get() = options

    override val selectedItems: SnapshotStateList<ReferentialItem>

    override fun selectItem(item: ReferentialItem) {
        selectedItems.add(item)
        searchRepository.setFilterItems(selectedItems)
    }

    override fun deselectItem(item: ReferentialItem) {
        // remove drops only the first equal element and does nothing if the item is absent, yet
        // the store is still updated with the list.
        selectedItems.remove(item)
        searchRepository.setFilterItems(selectedItems);
    }

    init {
        viewModelScope.launch {
            // first suspends until a non-empty contracts list is emitted, so the picker shows no
            // options before that.
            options.addAll(
                    referentialRepository.getContracts().first { it.isNotEmpty() }
            );
        }

        val initialSearchValues = searchRepository.suggestionsFlow
        selectedItems = SnapshotStateList()
        selectedItems.addAll(initialSearchValues.value.contracts)
   }
}
