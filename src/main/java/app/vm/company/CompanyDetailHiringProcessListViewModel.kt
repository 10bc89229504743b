package app.vm.company

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ItemCache
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.AppLogger

/** The steps of a company's hiring process, read from the company page the repository holds. */
class CompanyDetailHiringProcessListViewModel(
    val companyId: Int,
    val companyRepository: ItemCache
) : ViewModel() {
    private val hiringProcesses = MutableStateFlow<List<String>>(emptyList())
    val hiringProcessesFlow: StateFlow<List<String>> = hiringProcesses

    init {
        viewModelScope.launch {
            // On failure the list stays empty and the error is logged.
            companyRepository.fetchItems(companyId)
                .onFailure { AppLogger.logHolder.log(it) }
                .onSuccess { hiringProcesses.value = it.hiringProcesses }
        }
    }
}
