/*
 * Copies the view model's salary-clicked flag for the current search into isSalaryClicked, then
 * sets currentStatus to ESTIMATED_SALARY.
 */
package app.jobs.filters

import app.search.vm.SearchResultViewModel
import androidx.compose.runtime.MutableState

suspend fun EstimatedSalaryLoader(
    searchResultsViewModel: SearchResultViewModel,
    isSalaryClicked: MutableState<Boolean>,
    currentStatus: MutableState<StatusEnum>,
) {
    isSalaryClicked.value = searchResultsViewModel.isSalaryClickedForCurrentSearch()
    currentStatus.value = StatusEnum.ESTIMATED_SALARY
}
