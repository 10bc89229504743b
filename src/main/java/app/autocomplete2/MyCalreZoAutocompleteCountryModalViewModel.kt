/*
 * Drives a country autocomplete that passes a minimum length of 0 and runs an empty search at
 * construction, so results can appear before anything is typed; a picked country goes to the
 * CalreZo repository.
 */
package app.autocomplete2

import app.profile2.CalreZoRepository
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem

class MyCalreZoAutocompleteCountryModalViewModel(
    private val myCalreZoRepository: CalreZoRepository,
    private val referentialRepository: ReferentialDataSource2
) : BaseAutocompleteViewModel(0) {

    init {
        search("")
    }

    override suspend fun fetchResults(query: String): Result<List<ReferentialItem>> {
        // The flag is true only for the empty query, which separates the initial search from typed
        // ones.
        return referentialRepository.getCountryAutocomplete(query, query.isEmpty())
    }

    override fun onItemSelected(referentialItem: ReferentialItem) {
        selectedItem.value = referentialItem
        myCalreZoRepository.setCountry(referentialItem)
    }
}
