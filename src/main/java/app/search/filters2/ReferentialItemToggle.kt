package app.search.filters2

import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.core.models.referential.ReferentialItem

class ReferentialItemToggle(
    private val viewModel: SearchFiltersSheetViewModel,
    private val kind: Int,
) : Function2<ReferentialItem, Boolean, Unit> {

    override fun invoke(item: ReferentialItem, isSelected: Boolean) {
        // Kind 0 toggles membership in teleworkTypes. Any other kind replaces contractDuration and
        // ignores isSelected.
        when (kind) {
            0 -> {
                // A selected item gets removed, an unselected one added
                val updatedTypes = viewModel.getSearch().teleworkTypes.toMutableList()
                // isSelected is the state before the click. remove drops only the first equal
                // item.
                if (isSelected)
                    updatedTypes.remove(item)
                else
                    updatedTypes.add(item)
                viewModel.updateSearch(viewModel.getSearch().copy(teleworkTypes = updatedTypes))
            }
            else -> {
                viewModel.updateSearch(viewModel.getSearch().copy(contractDuration = item))
            }
        }
    }
}
