/*
 * Searches locations matching the location autocomplete's text, then publishes the results to
 * locationSuggestions or logs the failure.
 */
package app.search.vm

internal class OnTapOnLocationFieldCoroutine(
    private val viewModel: SearchFormViewModel,
) {
    suspend operator fun invoke() {
        val query = viewModel.autocompleteLocationJob.c().d.toString()
        // Empty or whitespace-only text returns early, so suggestions keep their previous value.
        if (query.isBlank()) return
        viewModel.referentialRepository.searchLocations(query).fold(
            onSuccess = { viewModel.locationSuggestions.value = it },
            onFailure = { AppLogger.log(it) },
        )
    }
}
