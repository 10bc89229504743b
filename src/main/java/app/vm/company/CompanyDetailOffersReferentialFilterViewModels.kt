package app.vm.company

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.jalrito.ItemPickerViewModel
import app.repository.ItemCache
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * One referential filter of a company's offers (contracts or categories), for ItemPickerScreen: the
 * referential's items, the ones selected in the filter being edited, and the taps that add or remove
 * one. Each change is stored in the company repository, which recounts the matching offers.
 */
abstract class CompanyDetailOffersReferentialFilterViewModel(
    val companyId: Int,
    val companyRepository: ItemCache,
    referentialItems: Flow<List<ReferentialItem>>,
    initialSelection: List<ReferentialItem>,
) : ItemPickerViewModel() {
    override val availableItems: SnapshotStateList<ReferentialItem> = SnapshotStateList()
    override val selectedItems: SnapshotStateList<ReferentialItem> = SnapshotStateList<ReferentialItem>().apply { addAll(initialSelection) }

    init {
        viewModelScope.launch {
            referentialItems.collect {
                availableItems.clear()
                availableItems.addAll(it)
            }
        }
    }

    protected abstract fun store(selection: List<ReferentialItem>)

    override fun selectItem(item: ReferentialItem) {
        selectedItems.add(item)
        store(selectedItems.toList())
    }

    // Items compare by value, so an item equal to a selected one unselects it.
    override fun deselectItem(item: ReferentialItem) {
        selectedItems.remove(item)
        store(selectedItems.toList())
    }
}

class CompanyDetailOffersContractsFilterViewModel(
    companyId: Int,
    referentialRepository: ReferentialDataSource2,
    companyRepository: ItemCache,
) : CompanyDetailOffersReferentialFilterViewModel(
    companyId,
    companyRepository,
    referentialRepository.getContracts(),
    companyRepository.observeItemCount(companyId).value.contracts,
) {
    override fun store(selection: List<ReferentialItem>) = companyRepository.storeItems(companyId, selection)
}

class CompanyDetailOffersCategoriesFilterViewModel(
    companyId: Int,
    referentialRepository: ReferentialDataSource2,
    companyRepository: ItemCache,
) : CompanyDetailOffersReferentialFilterViewModel(
    companyId,
    companyRepository,
    // The job functions: this source emits the referential's functions list.
    (referentialRepository.getLanguages() as Flow<Any?>).map { it as List<ReferentialItem> },
    companyRepository.observeItemCount(companyId).value.categories,
) {
    override fun store(selection: List<ReferentialItem>) = companyRepository.replaceItems(companyId, selection)
}
