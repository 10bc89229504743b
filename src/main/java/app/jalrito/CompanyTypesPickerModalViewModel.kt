/*
 * Backs a company-type multi-picker. The options fill asynchronously from the first non-empty
 * emission of the referential repository's company types. The selection starts from the search
 * repository's current suggestions value and is written back whole after each select or deselect.
 */
package app.jalrito

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.repository.ReferentialDataSource2
import app.repository.SearchReferentialStore
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CompanyTypesPickerModalViewModel(referentialRepository: ReferentialDataSource2, private val searchRepository: SearchReferentialStore) : ItemPickerViewModel() {
    private val options: SnapshotStateList<ReferentialItem> = SnapshotStateList()

    override val availableItems: SnapshotStateList<ReferentialItem>
        get() = options

    override val selectedItems: SnapshotStateList<ReferentialItem>

    override fun selectItem(item: ReferentialItem) {
        selectedItems.add(item)
        // The whole list is passed rather than the single item, so the store receives the full
        // current selection.
        searchRepository.replaceReferentialItems(selectedItems)
    }

    override fun deselectItem(item: ReferentialItem) {
        selectedItems.remove(item)
        searchRepository.replaceReferentialItems(selectedItems);
    }

    init {
        // Until the flow emits a non-empty list, availableItems stays empty, and first keeps
        // suspending while only empty lists arrive.
        viewModelScope.launch {
            options.addAll(
                    referentialRepository.getCompanyTypes().first { it.isNotEmpty() }
            );
        }

        val initialSearchValues = searchRepository.suggestionsFlow
        selectedItems = SnapshotStateList()
        selectedItems.addAll(initialSearchValues.value.companyTypes)
    }
}
