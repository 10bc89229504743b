package filterscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.buttons.HWButton
import app.search.filters.SearchFiltersSheetViewModel
import app.search.filters2.offersButtonClickCoroutine
import app.search.filters3.SuperRecruiterSection
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.search.filters.SearchFilterType
import kotlinx.coroutines.launch
import snackbar.HwSnackbarHostState

/**
 * Main filter screen: links to the sector, function and RSE label lists, the fast-recruiter switch,
 * reset, and the button that applies the working search (its count follows each change) and closes.
 * A type other than null resets only that type.
 */
@Composable
fun showFilterScreen(
    searchFilterType: SearchFilterType?,
    viewModel: SearchFiltersSheetViewModel,
    navController: NavHostController,
    snackbarHostState: HwSnackbarHostState,
    onClose: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val search = viewModel.getSearch()
    val spacing = LocalDimensions.current
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = spacing.horizontalPadding, vertical = spacing.verticalPadding),
        verticalArrangement = Arrangement.spacedBy(spacing.spacingL)
    ) {
        Text(stringResource(R.string.common_filters), style = LocalTypography.current.titleStyle)
        listOf(
            Triple(R.string.sector, search.sectors.size, Destinations.SearchFilters.SectorFilterView),
            Triple(R.string.function, search.functions.size, Destinations.SearchFilters.FunctionFilterView),
            Triple(R.string.rse_criteria, search.rseLabels.size, Destinations.SearchFilters.RSELabelsFilterView),
        ).forEach { (label, selected, route) ->
            Text(
                text = stringResource(label) + if (selected > 0) " ($selected)" else "",
                style = LocalTypography.current.bodyStyle,
                modifier = Modifier.fillMaxWidth().clickable { navController.navigate(route) }
            )
        }
        SuperRecruiterSection(
            switchChecked = search.isSuperRecruiter,
            onSuperRecruiterUpdated = { viewModel.updateSearch(viewModel.getSearch().copy(isSuperRecruiter = it)) }
        )
        HWButton(
            text = stringResource(R.string.search_filters_reset),
            onClick = { viewModel.resetFilter(searchFilterType) },
            style = HWButtonStyle.M_OUTLINE
        )
        val count = viewModel.resultsPerPage.intValue
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            text = pluralStringResource(R.plurals.mapButton, count, count),
            onClick = { scope.launch { offersButtonClickCoroutine(viewModel, scope, onClose, context, snackbarHostState) } },
            style = HWButtonStyle.XL_PRIMARY
        )
    }
}
