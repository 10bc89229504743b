package viewmodel.sheets

/**
 * Store salary prompt click for current search
 * */
class SearchSalaryPromptAction(val viewModel: SearchEstimatedSalarySheetViewModel) {

    suspend fun execute() {
        // Reads the current search once; later changes are not stored.
        val search = viewModel.searchFlow.value
        // store a key built from keywords & location name
        val key = search.what + search.location?.label
        viewModel.searchDataStorage.saveSearchSalaryClicked(key)
    }
}
