package app.optin

import app.autocomplete.AbstractAutocompleteViewModel
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem

/**
 * Job suggestions for the opt-in CV autocomplete modal, from the referential's job autocomplete,
 * which groups the jobs under their category: the modal lists the jobs themselves.
 */
class OptinCvAutocompleteViewModel(
    private val referentialRepository: ReferentialDataSource2,
) : AbstractAutocompleteViewModel() {
    override suspend fun fetchResults(query: String): Result<Collection<ReferentialItem>> =
        referentialRepository.getSchoolAutocomplete(query).map { groups ->
            groups.flatMap { it.getChildren().filterIsInstance<ReferentialItem>() }
        }
}
