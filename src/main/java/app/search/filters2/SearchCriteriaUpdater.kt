package app.search.filters2

import app.referential.ReferentialConstants
import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.core.models.referential.ReferentialItem

class SearchCriteriaUpdater(
    private val viewModel: SearchFiltersSheetViewModel,
    private val kind: Int,
) : Function2<Any, Boolean, Unit> {

    override fun invoke(value: Any, isSelected: Boolean) {
        when (kind) {
            // Kind 0 takes one ReferentialItem and toggles contracts. Other kinds take a List and
            // add or remove all of it in functions (sent as categories).
            0 -> {
                val item = value as ReferentialItem
                val updatedContracts = viewModel.getSearch().contracts.toMutableList()
                if (isSelected)
                    updatedContracts.remove(item)
                else
                    updatedContracts.add(item)
                var search =
                    viewModel.getSearch().copy(contracts = updatedContracts)
                // Drop the preference once no selected contract is one of the listed types
                if (viewModel.getSearch().location != null)
                    // Checked only when a location is set. An empty list counts as no match, so
                    // deselecting the last listed contract, e.g. [A] to [], clears the preference.
                    if (!updatedContracts.any { it.shortUri in ReferentialConstants.contractTypes })
                        search = search.copy(contractDuration = null)
                viewModel.updateSearch(search)
            }
            else -> {
                val items = value as List<ReferentialItem>
                val updatedCategories = viewModel.getSearch().functions.toMutableList()
                if (isSelected)
                    updatedCategories.removeAll(items.toSet())
                else
                    updatedCategories.addAll(items)
                viewModel.updateSearch(viewModel.getSearch().copy(functions = updatedCategories))
            }
        }
    }
}
