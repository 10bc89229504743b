/*
 * Supplies contract durations from the repository, skipping empty emissions and taking the first
 * non-empty list; loadItems is called from init, so fetching begins at construction.
 */
package app.search.filters

import app.search.filters.ProfileState as OfferDetailContent
import kotlinx.coroutines.flow.first
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem

class ContractDurationFilterViewModel(private val referentialRepository: ReferentialDataSource2) : OfferDetailContent() {
    override suspend fun getRefItems(): List<ReferentialItem> = referentialRepository.getContractsDuration().first { it.isNotEmpty() }

    init {
        loadItems()
    }
}
