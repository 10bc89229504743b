/*
 * Toggles entries in a multi-select list of the current search and writes the copied search back
 * to the view model. Kind 0 takes one ReferentialItem for companyTypes, and any other kind takes a
 * List of them for rseLabels.
 */
package app.search.filters2

import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.core.models.referential.ReferentialItem

class ReferentialItemsToggle(
    private val viewModel: SearchFiltersSheetViewModel,
    private val kind: Int,
) : Function2<Any, Boolean, Unit> {

    override fun invoke(value: Any, isSelected: Boolean) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when kind 0 receives anything other than a
                // ReferentialItem.
                val item = value as ReferentialItem
                val updatedCompanyTypes = viewModel.getSearch().companyTypes.toMutableList()
                // A true isSelected removes the item and false appends it, so the flag is read as
                // the current state being flipped.
                if (isSelected)
                    updatedCompanyTypes.remove(item)
                else
                    updatedCompanyTypes.add(item)
                viewModel.updateSearch(viewModel.getSearch().copy(companyTypes = updatedCompanyTypes))
            }
            else -> {
                val items = value as List<ReferentialItem>
                val updatedRseLabels = viewModel.getSearch().rseLabels.toMutableList()
                if (isSelected)
                    // removeAll with a set drops every occurrence of each given label, while
                    // addAll appends the whole list.
                    updatedRseLabels.removeAll(items.toSet())
                else
                    updatedRseLabels.addAll(items)
                viewModel.updateSearch(viewModel.getSearch().copy(rseLabels = updatedRseLabels))
            }
        }
    }
}
