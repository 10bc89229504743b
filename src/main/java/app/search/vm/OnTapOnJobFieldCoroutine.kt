/*
 * Searches the referential repository by the job autocomplete's text, then publishes the results
 * to locationSuggestions or logs the failure.
 */
package app.search.vm

internal class OnTapOnJobFieldCoroutine(
    private val viewModel: SearchFormViewModel,
) {
    suspend operator fun invoke() {
        val query = viewModel.autocompleteJob.c().d.toString()
        // Blank text skips the search, so earlier suggestions stay as they were.
        if (query.isBlank()) return
        viewModel.referentialRepository.searchByText(query).fold(
            onSuccess = { viewModel.locationSuggestions.value = it },
            onFailure = { AppLogger.log(it) },
        )
    }
}
