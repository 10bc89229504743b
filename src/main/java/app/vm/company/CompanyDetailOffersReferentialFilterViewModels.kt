package app.vm.company

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ItemCache
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * One referential filter of a company's offers (contracts or categories): the referential's items,
 * the ones selected in the filter being edited, and a tap that adds or removes one. Each change is
 * stored in the company repository, which recounts the matching offers.
 */
abstract class CompanyDetailOffersReferentialFilterViewModel(
    val companyId: Int,
    val companyRepository: ItemCache,
    referentialItems: Flow<List<ReferentialItem>>,
    initialSelection: List<ReferentialItem>,
) : ViewModel() {
    val items: StateFlow<List<ReferentialItem>> =
        referentialItems.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val selected = MutableStateFlow(initialSelection)
    val selectedItems: StateFlow<List<ReferentialItem>> = selected

    protected abstract fun store(selection: List<ReferentialItem>)

    fun toggleItem(item: ReferentialItem) {
        // Items compare by value, so an item equal to a selected one unselects it.
        selected.value = if (selected.value.contains(item)) selected.value - item else selected.value + item
        store(selected.value)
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
