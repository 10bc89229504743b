/*
 * Supplies company types from the repository, suspending until its flow emits a non-empty list,
 * and calls loadItems during construction so loading starts at once.
 */
package app.search.filters

import app.search.filters.ProfileState as OfferDetailContent
import kotlinx.coroutines.flow.first
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem

class CompanyTypesFilterViewModel(private val referentialRepository: ReferentialDataSource2) : OfferDetailContent() {
    override suspend fun getRefItems(): List<ReferentialItem> = referentialRepository.getCompanyTypes().first { it.isNotEmpty() }

    init {
        loadItems()
    }
}
