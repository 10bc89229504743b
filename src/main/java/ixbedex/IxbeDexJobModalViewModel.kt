/*
 * Backs the job picker. It seeds the selection from the stored filter's jobs, and its autocomplete
 * queries getSchoolAutocomplete with already chosen items left out. saveAlerts writes the
 * selection back as jobs.
 */
package ixbedex

import androidx.compose.runtime.mutableStateListOf
import com.beldevan.android.core.models.referential.ReferentialItem
import app.repository.ReferentialDataSource2
import app.repository.SearchFilterStore

class IxbeDexJobModalViewModel(
    private val alertsRepository: SearchFilterStore, private val referentialRepository: ReferentialDataSource2
): IxbeDexViewModel() {

    override val selectedItems = mutableStateListOf<ReferentialItem>()

    init {
        // The stored jobs are copied into the list once, at construction. Later emissions of
        // historyFlow do not change this selection.
        selectedItems.addAll(alertsRepository.historyFlow.value.jobs)
    }

    override suspend fun fetchResults(query: String): Result<List<ReferentialItem>> {
        return referentialRepository.getSchoolAutocomplete(query).map {
            // Only a successful Result is filtered, and a failure passes through unchanged. Items
            // are excluded by equality with selected ones.
            it.filter { element: ReferentialItem -> !selectedItems.contains(element) }
        }
    }

    override fun saveAlerts() {
        alertsRepository.saveItem(alertsRepository.historyFlow.value.copy(jobs = selectedItems))
    }
}
