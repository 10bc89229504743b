/*
 * Shows the estimated salary for the current search in a bottom sheet. The search and the result
 * come from a Koin view model held by the nearest ViewModelStoreOwner. Each distinct search logs a
 * "search_salary_load" event. Tapping the salary prompt runs SearchSalaryPromptAction in a
 * coroutine scope tied to this composable. Both the close tap and system back call onClose.
 */
package app.rating

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import app.salary.SalaryBottomSheet
import app.tracking2.Tracking
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.tracking.models.TrackingScreen
import viewmodel.sheets.SearchEstimatedSalarySheetViewModel
import viewmodel.sheets.SearchSalaryPromptAction

@Composable
fun SearchEstimatedSalarySheet(onClose: () -> Unit, isEditable: Boolean) {
    // checkNotNull throws an IllegalStateException with this message when no ViewModelStoreOwner
    // is provided in the composition.
    val viewModel = org.koin.androidx.compose.koinViewModel<SearchEstimatedSalarySheetViewModel>(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    )

    val search by viewModel.searchFlow.collectAsState()
    val estimatedSalary by viewModel.resultFlow.collectAsState()

    Tracking.logScreenViewComposable(screen = TrackingScreen.SEARCH_ESTIMATED_SALARY_SHEET)
    // Keyed on search, the event fires on first composition and again only when searchFlow emits a
    // different search, not on every recomposition.
    LaunchedEffect(key1 = search) {
        val searchEngine = search

        Logger.log("logSearchSalaryLoad")
        // When a value is missing, placeholder text is used. For example, a job with no location
        // produces "job _ Pas de localité".
        val what = searchEngine.what ?: "Pas de m\u00e9tier"
        val where = searchEngine.location?.label ?: "Pas de localit\u00e9"
        Tracking.logEvent(
            "search_salary_load",
            mapOf(TrackingParam.EVENT_INFO.value to "$what _ $where"),
            Tracking.defaultTargets
        )
    }

    val receivedLocation = search.location
    // When the label or job is absent, an empty string is passed, so the sheet shows blank text
    // instead of the tracking placeholders.
    val placeName = receivedLocation?.label ?: ""
    val filteredTitle = search.what ?: ""

    val scope = rememberCoroutineScope()
    SalaryBottomSheet(
        locationLabel = placeName,
        jobLabel = filteredTitle,
        salary = estimatedSalary,
        onTapToBack = onClose,
        onTapSalaryPrompt = { scope.launch { SearchSalaryPromptAction(viewModel).execute() } },
        promptHidden = !isEditable
    )

    // The system back gesture is captured here and closes the sheet through the same onClose as
    // the close tap.
    BackHandler { onClose() }
}
