/*
 * Fills the resumes lazy list in a fixed order from the current `Resumes` result and a set of
 * `MutableState` flags. First comes an empty placeholder or a loading item. A non-empty list then
 * adds a header, an optional tip, a card for the first resume, and plain items for the rest. A
 * footer, an add button, and import and scan sections follow, each gated by `hasMore`,
 * `loadingState` or `screenState` flags. The flags are read when `invoke` builds the list, so they
 * decide which items exist.
 */
package bririmex

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import candidate.Resumes
import kotlinx.coroutines.CoroutineScope
import bririmex.ResumesUiState
import bririmex.ResumesViewModel
import tracking.EventTracker

internal class SearchResultsContent(
    private val result: Resumes,
    private val hasMore: Boolean,
    private val loadingState: MutableState<Boolean>,
    private val navigator: NavController,
    private val filterState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val cardState: MutableState<Boolean>,
    private val viewModel: ResumesViewModel,
    private val cardExpandedState: MutableState<Boolean>,
    private val cardMenuState: MutableState<Boolean>,
    private val context: Context,
    private val tracker: EventTracker,
    private val resumeMenuState: MutableState<Boolean>,
    private val screenState: MutableState<ResumesUiState>,
    private val importFileLauncher: ManagedActivityResultLauncher<*, *>,
    private val importPhotoLauncher: ManagedActivityResultLauncher<*, *>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        val list = result.resumes
        // The empty placeholder appears only when not loading. An empty result that is still
        // loading shows just the loading item.
        if (list.isEmpty() && !loadingState.value) {
            listScope.item { EmptyResumesItem(filterState, navigator) }
        }
        if (loadingState.value) {
            listScope.item { ResumesLoadingItem() }
        }
        if (list.isNotEmpty()) {
            listScope.item { ResumesHeaderItem() }
            // When `errorState` is true the tip is left out, but the header and the first-resume
            // card still appear.
            if (!errorState.value) {
                listScope.item {
                    ResumesTipItem(
                        result,
                        coroutineScope,
                        cardState,
                        viewModel,
                        navigator,
                        cardExpandedState,
                        cardMenuState
                    )
                }
            }
            listScope.item {
                // The card gets the whole `result` rather than a single resume.
                ResumeCardItem(result, viewModel, coroutineScope, context, tracker, navigator, resumeMenuState)
            }
        }
        // This check also protects `subList`: on an empty list, `subList(1, 0)` would throw
        // because the start index passes the end.
        if (list.isNotEmpty()) {
            // The first resume already has its own card above
            val others = list.subList(1, list.size)
            // With three resumes, `subList(1, 3)` gives two plain list items after the card.
            listScope.items(others) { resume ->
                ResumeListItem(resume, viewModel, coroutineScope, context, tracker, navigator, resumeMenuState)
            }
        }
        // The footer follows the remaining resumes, at the end of the list.
        if (!hasMore) {
            // This check does not depend on list size, so an empty result with no more pages also
            // shows the footer.
            listScope.item { ResumesFooterItem() }
        }
        // The add button is hidden while loading, even when `showAddButton` is set.
        if (screenState.value.showAddButton && !loadingState.value) {
            listScope.item { AddResumeItem(navigator) }
        }
        if (screenState.value.showImportSection) {
            // The import section depends only on its `screenState` flag, not on the list, and gets
            // both launchers plus the result.
            listScope.item {
                ImportResumeItem(
                    coroutineScope,
                    tracker,
                    filterState,
                    context,
                    importFileLauncher,
                    importPhotoLauncher,
                    result
                )
            }
        }
        if (screenState.value.showScanSection) {
            // The scan section gets the same launchers as the import section, but not the result.
            listScope.item {
                ScanResumeItem(coroutineScope, tracker, filterState, context, importFileLauncher, importPhotoLauncher)
            }
        }
    }
}
