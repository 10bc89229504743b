/*
 * Hosts the search filters sheet. It gets a SearchFiltersSheetViewModel from Koin, built with the
 * filter type as its parameter, and runs a navigation graph that starts at the search filters
 * destination. The graph receives the nav controller, snackbar state, view model, filter type and
 * close callback.
 */
package app.search.filters2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.search.filters.SearchFiltersSheetViewModel
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.search.filters.SearchFilterType
import com.beldevan.android.ui.compose.navigation.searchFiltersNavGraph
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import snackbar.HwSnackbarHostState as SnackbarHostState

@Composable
fun SearchFiltersView(
    filterType: SearchFilterType?,
    snackbarHostState: SnackbarHostState,
    onClose: () -> Unit
) {
    val navController = rememberNavController()

    run {

        // Remembered per filterType, so Koin sees the same parameters lambda across recompositions
        // and a new one only when the type changes.
        val handleDeferredAction: ParametersDefinition = remember(filterType) {
            { parametersOf(filterType) }
        }
        val viewModel: SearchFiltersSheetViewModel = koinViewModel(
            parameters = handleDeferredAction
        )

        NavHost(
            navController = navController,
            startDestination = Destinations.SearchFilters,
            // Only the full filter list is limited in height
            modifier = if (filterType == null) Modifier.fillMaxSize(0.9f) else Modifier,
            builder = remember(filterType, navController, snackbarHostState, viewModel, onClose) {
                { searchFiltersNavGraph(navController, snackbarHostState, viewModel, filterType, onClose) }
            }
        )
    }
}
