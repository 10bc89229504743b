/*
 * Replaces one single-choice field of the current search with the given item and pushes the copy
 * to the view model. Kind 0 sets location and any other kind sets workTime. isSelected is ignored.
 */
package app.search.filters2

import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.core.models.referential.ReferentialItem

class ReferentialItemSetter(
    private val viewModel: SearchFiltersSheetViewModel,
    private val kind: Int,
) : Function2<ReferentialItem, Boolean, Unit> {

    override fun invoke(item: ReferentialItem, isSelected: Boolean) {
        when (kind) {
            0 -> {
                viewModel.updateSearch(viewModel.getSearch().copy(location = item))
            }
            else -> {
                viewModel.updateSearch(viewModel.getSearch().copy(workTime = item))
            }
        }
    }
}
