/*
 * Exposes the search repository's flows directly and holds no state of its own; searchDataStorage
 * stays internal so SearchSalaryPromptAction can write the salary click through it.
 */
package viewmodel.sheets

import androidx.lifecycle.ViewModel
import com.beldevan.android.core.models.search.Search
import app.datastore.SearchStorage
import kotlinx.coroutines.flow.StateFlow
import app.offer.model.EstimatedSalary
import app.repository.SearchReferentialStore

/**
 * View model for displaying search salary sheet
 * */
class SearchEstimatedSalarySheetViewModel(
    searchRepository: SearchReferentialStore,
    internal val searchDataStorage: SearchStorage,
) : ViewModel() {

    /**
     * Nullable salary estimate, read straight from the repository's errorFlow without any mapping.
     */
    val resultFlow: StateFlow<EstimatedSalary?> = searchRepository.errorFlow

    /**
     * Currently displayed search
     * */
    val searchFlow: StateFlow<Search> = searchRepository.suggestionsFlow
}
