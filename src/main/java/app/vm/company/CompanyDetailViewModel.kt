package app.vm.company

import androidx.lifecycle.ViewModel
import app.company.media2.CompanyOffersFilter
import app.repository.ItemCache
import kotlinx.coroutines.flow.StateFlow

class CompanyDetailViewModel(
    val companyId: Int,
    val companyRepository: ItemCache,
) : ViewModel() {
    val companyDetail :StateFlow<CompanyOffersFilter> = companyRepository.observeItemCount(companyId)

    val offerCount :StateFlow<Int> = companyRepository.observeItems(companyId)

    /**
     * This reads the same flow as companyDetail.
     */
    val companyInfo :StateFlow<CompanyOffersFilter> = companyRepository.observeItemCount(companyId)

    init {
        // Property initializers above run before this eviction.
        companyRepository.evictItems(companyId)
    }
}
