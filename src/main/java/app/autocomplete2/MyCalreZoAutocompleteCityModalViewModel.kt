/*
 * Drives a city autocomplete with a base minimum length of 3: each query goes straight to the
 * referential city lookup, and a picked city is stored both as the selected item and in the
 * CalreZo repository.
 */
package app.autocomplete2

import app.profile2.CalreZoRepository
import app.repository.ReferentialDataSource2
import com.beldevan.android.core.models.referential.ReferentialItem

class MyCalreZoAutocompleteCityModalViewModel(
    private val myCalreZoRepository: CalreZoRepository,
    private val referentialRepository: ReferentialDataSource2
) : BaseAutocompleteViewModel(3) {

    override suspend fun fetchResults(query: String): Result<List<ReferentialItem>> {
        return referentialRepository.getCityAutocomplete(query)
    }

    override fun onItemSelected(referentialItem: ReferentialItem) {
        selectedItem.value = referentialItem
        // Runs after the local update, so selectedItem already holds the city when the repository
        // receives it.
        myCalreZoRepository.setCity(referentialItem)
    }
}
