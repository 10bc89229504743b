package viewmodel.sheets

import util.combine

/**
 * Store salary prompt click for current search
 * */
class SearchSalaryPromptAction(val viewModel: SearchEstimatedSalarySheetViewModel) {

    suspend fun execute() {
        // Reads the current search once; later changes are not stored.
        val search = viewModel.searchFlow.value
        // store a key built from keywords & location name
        val key = combine(search.what, search.location?.name)
        viewModel.searchDataStorage.saveSearchSalaryClicked(key)
    }
}
