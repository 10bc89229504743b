/*
 * Filter list view model whose items are the referential's job types, loaded as soon as it is
 * created.
 */
package app.search.filters

import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem
import kotlinx.coroutines.flow.first

/**
 * Sector filter list: the referential's sectors.
 */
class ContentViewModelFactory(private val referentialRepository: ReferentialDataSource2) : ProfileState() {
    /**
     * Suspends until the flow emits a non-empty list, so empty emissions are skipped.
     */
    override suspend fun getRefItems(): List<ReferentialItem> = referentialRepository.getJobTypes().first { it.isNotEmpty() }

    init {
        loadItems()
    }
}
