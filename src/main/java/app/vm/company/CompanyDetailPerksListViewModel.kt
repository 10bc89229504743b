/*
 * Fetches one company when created and exposes its name and perks as read-only flows, sending any
 * fetch failure to `perksError` and the log instead.
 */
package app.vm.company

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.asStateFlow
import app.repository.ItemCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

class CompanyDetailPerksListViewModel(
    val companyId: Int,
    val companyRepository: ItemCache
) : ViewModel() {
    val name = MutableStateFlow<String>("")
    val nameState = name.asStateFlow()

    val perks = MutableStateFlow<List<String>>(emptyList())
    val perksState = perks.asStateFlow()

    val perksError = MutableStateFlow<Throwable?>(null)


    init {
        viewModelScope.launch {
            // There is no retry, so on failure the name and perks keep their empty defaults.
            companyRepository.fetchItems(companyId).onFailure {
                perksError.value = it
                AppLogger.logHolder.log(it)
            }.onSuccess { itm ->
                perks.value = itm.perks
                name.value = itm.name
            }
        }
    }
}
