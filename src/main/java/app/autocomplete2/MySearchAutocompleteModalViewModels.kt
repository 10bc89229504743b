/*
 * Two autocomplete view models for the my search modals, both built on BaseAutocompleteViewModel
 * with 3 as its constructor argument. Each supplies fetchResults and onItemSelected; a selection
 * is kept in selectedItem and appended to the store's current list unless already there.
 */
package app.autocomplete2

import app.profile2.ReferentialStore
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem

/** My search's job modal: job suggestions; a chosen job is added to the search's jobs. */
class MySearchAutocompleteJobModalViewModel(
    private val mySearchRepository: ReferentialStore,
    private val referentialRepository: ReferentialDataSource2,
) : BaseAutocompleteViewModel(3) {
    /**
     * Results come from getSchoolAutocomplete; its groups are flattened into their ReferentialItem
     * children, and children of other types are dropped.
     */
    override suspend fun fetchResults(query: String): Result<List<ReferentialItem>> =
        referentialRepository.getSchoolAutocomplete(query).map { groups ->
            groups.flatMap { it.getChildren().filterIsInstance<ReferentialItem>() }
        }

    override fun onItemSelected(referentialItem: ReferentialItem) {
        selectedItem.value = referentialItem
        val jobs = mySearchRepository.observeReferentials().value.jobs
        // Duplicates are skipped: with jobs [A], choosing A changes nothing, while choosing B sets
        // [A, B].
        if (referentialItem !in jobs) mySearchRepository.setJobs(jobs + referentialItem)
    }
}

/** My search's place modal: city suggestions; a chosen place is added to the search's places. */
class MySearchAutocompleteLocationModalViewModel(
    private val mySearchRepository: ReferentialStore,
    private val referentialRepository: ReferentialDataSource2,
) : BaseAutocompleteViewModel(3) {
    /**
     * City suggestions are passed through unchanged.
     */
    override suspend fun fetchResults(query: String): Result<List<ReferentialItem>> =
        referentialRepository.getCityAutocomplete(query)

    override fun onItemSelected(referentialItem: ReferentialItem) {
        selectedItem.value = referentialItem
        val locations = mySearchRepository.observeReferentials().value.locations
        // The same duplicate rule applies to places.
        if (referentialItem !in locations) mySearchRepository.setLocations(locations + referentialItem)
    }
}
