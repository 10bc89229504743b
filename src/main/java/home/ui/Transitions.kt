/*
 * Holds composable lambdas that hosts can pass as slot content. One shows an icon container inside
 * an animated-visibility scope. The other builds the sort bottom sheet from a Koin-provided view
 * model.
 */
package home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.ui.sortsheet.SortBottomSheet
import app.ui.components2.IconContainer
import org.koin.androidx.compose.koinViewModel
import viewmodel.sheets.SortListSearchSheetViewModel

object Transitions {
    val animatedVisibilityTransition: @Composable AnimatedVisibilityScope.() -> Unit = {
        AnimatedVisibilityContent()
    }
    /**
     * The onClose callback is forwarded unchanged to the sort sheet.
     */
    val bottomSheetTransition: @Composable ColumnScope.(() -> Unit) -> Unit = { onClose ->
        BottomSheetContent(onClose)
    }

    @Composable
    private fun AnimatedVisibilityContent() {
        IconContainer()
    }

    @Composable
    private fun BottomSheetContent(onClose: () -> Unit) {
        // koinViewModel resolves the view model for the current owner, so the sheet keeps one
        // instance across recompositions.
        val viewModel: SortListSearchSheetViewModel = koinViewModel()
        // The flow is collected with false as its first value. That value is then passed to the
        // sheet as its sorted-by-date flag.
        val sortedByDate = viewModel.hasFiltersFlow.collectAsState(false)
        // The toggle callback sends the sheet's value straight to the search repository through
        // the view model. The two empty strings are passed in the third and fourth positions.
        SortBottomSheet(sortedByDate.value, { viewModel.searchRepository.toggleSortOffersList(it) }, "", "", onClose)
    }
}
