/*
 * Exposes the repository's filter-enabled state; the repository stays internal so
 * ToggleSortMyOffersAction can update it.
 */
package viewmodel.sheets

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import app.repository.ReferentialDataSource

/**
 * View model to manage the sort behaviour
 */
class SortListMyOffersSheetViewModel(
    internal val myOffersRepository: ReferentialDataSource,
) : ViewModel() {

    val hasOffersFlow: StateFlow<Boolean> = myOffersRepository.getFilterEnabled()
}
