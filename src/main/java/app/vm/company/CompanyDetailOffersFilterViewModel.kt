package app.vm.company

import androidx.lifecycle.ViewModel
import app.company.media2.SearchOfferCompany as CompanyOffersFilter
import app.repository.ItemCache
import app.repository.PagedResult as LoadState
import kotlinx.coroutines.flow.StateFlow

/**
 * The company offers filter screen (Company.CompanyDetailOffersFilter): the filter being edited and
 * its offer count. It leaves the company page's loaded company and applied filter as they are.
 */
class CompanyDetailOffersFilterViewModel(
    val companyId: Int,
    val companyRepository: ItemCache,
) : ViewModel() {
    val companyDetail: StateFlow<CompanyOffersFilter> = companyRepository.observeItemCount(companyId)

    val offerCount: StateFlow<Int> = companyRepository.observeItems(companyId)

    /**
     * This reads the same flow as companyDetail.
     */
    val companyInfo: StateFlow<CompanyOffersFilter> = companyRepository.observeItemCount(companyId)

    init {
        // Opens on the applied filter: edits left unapplied last time are dropped.
        companyRepository.evictItems(companyId)
    }

    /** Applies the filter being edited: true once its first page of offers came back. */
    suspend fun applyFilters(): Boolean = companyRepository.loadItems(companyId) is LoadState.Success
}
