package viewmodel.sheets

/**
 * Toggle sort of my offers list
 * */
class ToggleSortMyOffersAction(internal val viewModel: SortListMyOffersSheetViewModel, private val enabled: Boolean) {

    /**
     * Sets the fixed enabled value; repeated calls do not flip it.
     */
    suspend fun execute() {
        viewModel.myOffersRepository.updateFilter(enabled)
    }
}
