/*
 * Bundles several no-argument callbacks into one Function0 whose invoke picks a body by the
 * integer index and casts the stored context object to the receiver that body needs. Each call
 * runs exactly one branch, so the index and context must match or the cast throws
 * ClassCastException.
 */
package app.offers.viewmodel

import api.CandidateApi
import androidx.lifecycle.viewModelScope
import app.account.delete.DeleteAccountViewModel
import app.responses.detail.ResumePickerState
import app.search.filters.SearchFiltersSheetViewModel
import app.search.vm.SearchFormViewModel
import app.startup.ActionRouting
import app.tracking2.FilterTracking
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import com.beldevan.android.vm.search.filters.SearchFilterType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import snackbar.SnackbarHandle

/** Merged no-argument lambdas; [_index] selects the body, [_ctx] is its captured receiver. */
internal class DispatchLambda(private val _index: Int, private val _ctx: Any) : Function0<Any?> {
    /**
     * Index values 0 to 8 pick their own branches; any other value falls through to the
     * ActionRouting branch.
     */
    override fun invoke(): Any? = when (_index) {
        0 -> (_ctx as OffersListViewModel).run {
        // The identity map becomes a StateFlow that starts collecting at once in viewModelScope
        // and holds an empty list until the selection first emits.
        listSelection
            .map { offers -> offers }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
        }
        1 -> (_ctx as Od.a_2).a(null, null, CandidateApi::class) as CandidateApi
        2 -> (_ctx as p0.k).p(false)
        3 -> {
            (_ctx as SnackbarHandle).dismiss()
            true
        }
        4 -> (_ctx as ResumePickerState).run {
            // The sheet is opened only when the repository reports no files; otherwise nothing
            // changes and Unit is returned.
            if (!fileRepository.hasFiles()) {
                sheetVisible.value = true
            }
            Unit
        }
        5 -> (_ctx as DeleteAccountViewModel).hasSubscription
        6 -> {
            FilterTracking.trackFilterDelete("side-panel")
        (_ctx as SearchFiltersSheetViewModel).resetAllFilters(SearchFilterType.RSE_LABEL)
        }
        7 -> (_ctx as SearchFormViewModel).run {
            // Both label fields are cleared in one atomic update before the search is refreshed.
            _searchState.update { it.copy(rseLabel = null, rseLabelId = null) }
            refreshSearch()
        }
        8 -> A4.b_2.K((_ctx as ApplyTunnelViewModel).applyState)
        else -> (_ctx as ActionRouting).start()
    }
}
