/*
 * Loads a company's locations, rebuilds them into groups, and exposes the groups still worth
 * offering next to the locations already chosen. The init coroutine fetches the company, groups
 * its flat location list, seeds the selection from the cached filter's localisations and then
 * calls updateCities. Each later select or remove call rewrites the selection, stores it through
 * the repository and calls updateCities again. `cities` is only written by updateCities, from
 * `groupedCities` and `selectedCities`, and fetch failures only reach `citiesError` and the log.
 */
package app.vm.company

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asStateFlow
import app.company.media2.CompanyLocation
import app.repository.ItemCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

class CompanyDetailOffersFilterLocationsViewModel(
    val companyId: Int,
    val companyRepository: ItemCache
) : ViewModel() {
    val cities = MutableStateFlow<List<CompanyLocation>>(emptyList())
    val citiesState = cities.asStateFlow()

    /**
     * Locations grouped under their group entries: each group keeps in `cities` the plain locations listed after it.
     */
    private var groupedCities = emptyList<CompanyLocation>()

    val selectedCities = MutableStateFlow<List<CompanyLocation>>(emptyList())
    val selectedCitiesState = selectedCities.asStateFlow()

    val citiesError = MutableStateFlow<Throwable?>(null)

    init {
        viewModelScope.launch {
            companyRepository.fetchItems(companyId).onFailure {
                citiesError.value = it
                AppLogger.logHolder.log(it)
            }.onSuccess { itm ->
                val m = ArrayList<CompanyLocation>().apply {
                    // Index of the group being filled: each group entry moves it forward and each
                    // plain location joins that group, so input order decides membership, e.g.
                    // [G1, a, b, G2, c] gives G1{a,b} and G2{c}.
                    var insideGroup = -1
                    for (c in itm.locations) {
                        if (c.isDepartment) {
                            insideGroup++
                            this.add(c.copy(departmentLocations = ArrayList()))
                        } else {
                            this[insideGroup].departmentLocations.add(c.copy())
                        }
                    }
                }
                groupedCities = m
                selectedCities.value =
                    companyRepository.observeItemCount(companyId).value.localisations

                updateCities()
            }
        }
    }

    /**
     * Hides groups whose cities are all selected and drops the selected cities from the remaining groups.
     */
    private fun updateCities() {
        // A group is hidden when none of its cities is left unselected, and a group with no cities
        // is hidden as well, e.g. G1{a,b} stays while [a] is selected but goes once [a,b] is.
        val groupsToRemove = groupedCities.filter { group ->
            (group.departmentLocations as List<CompanyLocation>).toMutableSet().apply {
                removeAll(selectedCities.value)
            }.isEmpty()
        }

        val s = groupedCities.toMutableSet().apply {
            removeAll(groupsToRemove)
        }

        // Remaining groups are copied with new lists, so `groupedCities` keeps every member for
        // the next recomputation.
        cities.value = s.toList().map { s2 ->
            s2.copy(departmentLocations = ArrayList((s2.departmentLocations as List<CompanyLocation>).filterNot { city ->
                selectedCities.value.contains(city)
            }))
        }
    }

    fun onSelectCities(selected: ArrayList<CompanyLocation>) {
        viewModelScope.launch {
            // Entries that are already selected are dropped before appending, so selecting them
            // again moves them to the end instead of doubling them: [a,b] plus [b,c] gives
            // [a,b,c].
            val nv = selectedCities.value.filterNot { selected.contains(it) }.toMutableList()
            nv.addAll(selected)
            selectedCities.value = nv
            companyRepository.storeItemList(companyId, ArrayList(nv))
            updateCities()
        }
    }

    fun onRemoveSelectedCities(selected: ArrayList<CompanyLocation>) {
        viewModelScope.launch {
            val nv = selectedCities.value.toMutableList()
            nv.removeAll(selected.toSet())

            selectedCities.value = nv
            companyRepository.storeItemList(companyId, ArrayList(nv))
            updateCities()
        }
    }
}
