/*
 * Sends a tracking event for contract resets or full resets (a null type), then asks the view
 * model to reset a filter.
 */
package app.search.filters2

import app.search.filters.SearchFiltersSheetViewModel
import app.tracking2.filterDelete
import com.beldevan.android.vm.search.filters.SearchFilterType

class ResetFiltersClickHandler(
    val filterType: SearchFilterType?,
    private val viewModel: SearchFiltersSheetViewModel
) : Function0<Unit> {

    override fun invoke() {
        if (filterType == SearchFilterType.CONTRACTS)
            filterDelete("contract")
        else if (filterType == null)
            filterDelete("all")
        // This resets the view model's own filterType, not this handler's field, which only picks
        // the tracking event.
        viewModel.resetFilter(viewModel.filterType)
    }
}
