/*
 * Each visible section reads the current search from the view model and writes changes back
 * through updateSearch on a copy, or through a toggle handler kept once per view model. The item
 * lists come from Koin view models, and the shows predicate decides which sections are composed.
 * FilterSection turns the nested list's activate and deactivate callbacks into one (item,
 * wasChecked) call. Reset and apply sit below the scrolling column, and the apply button's label
 * is a plural driven by the view model's result count.
 */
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.buttons.HWButton
import app.jalrito.TeleworkTypesPickerModalViewModel
import app.search.filters.AltEmptyRefSource
import app.search.filters.CompanyTypesFilterViewModel
import app.search.filters.ContractDurationFilterViewModel
import app.search.filters.ContractFilterViewModel
import app.search.filters.EmptyRefSource
import app.search.filters.SearchFiltersSheetViewModel
import app.search.filters2.ReferentialItemToggle
import app.search.filters2.ReferentialItemsToggle
import app.search.filters2.ResetFiltersClickHandler
import app.search.filters2.SearchCriteriaUpdater
import app.search.filters2.offersButtonClickCoroutine
import app.search.filters3.SalaryFilterView
import app.search.filters3.SuperRecruiterSection
import app.ui.lambdas.NestedSelectionList
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import com.beldevan.android.R
import com.beldevan.android.core.models.referential.ReferentialItem
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import com.beldevan.android.vm.search.filters.SearchFilterType
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import snackbar.HwSnackbarHostState

/**
 * Main filter screen: distance, publication date, contracts, contract duration, telework, company
 * types and salary, links to the sector, function and RSE label lists, the fast-recruiter switch,
 * reset, and the button that applies the working search (its count follows each change) and closes.
 * Opened on one type, it shows only that type's section; the whole sheet (no type, or WHAT, which
 * has no section here) shows them all. Reset resets the type the sheet was opened on, and a sheet
 * that shows them all resets them all.
 */
@Composable
fun showFilterScreen(
    searchFilterType: SearchFilterType?,
    viewModel: SearchFiltersSheetViewModel,
    navController: NavHostController,
    snackbarHostState: HwSnackbarHostState,
    onClose: () -> Unit
) {
    // This scope runs the apply button's coroutine and is also handed to
    // offersButtonClickCoroutine itself.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // This is a snapshot taken at composition. The update lambdas call getSearch() again when
    // clicked, so each copy starts from the latest search rather than this captured one.
    val search = viewModel.getSearch()
    val spacing = LocalDimensions.current
    // WHAT has no filter of its own: a sheet opened on it shows, and resets, every filter as the whole one does.
    val openedOnWhat = searchFilterType == SearchFilterType.WHAT
    // For example, opened on TELEWORK with isAllFilters false, only shows(TELEWORK) is true;
    // opened on WHAT, every type is shown.
    val shows = { type: SearchFilterType -> viewModel.isAllFilters || openedOnWhat || searchFilterType == type }
    // The inner column takes at most the height left after the two buttons (weight without fill)
    // and shrinks when its content is shorter, so reset and apply stay on screen.
    Column(Modifier.padding(horizontal = spacing.horizontalPadding, vertical = spacing.verticalPadding)) {
        Column(
            Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(spacing.spacingL)
        ) {
            // Salary and fast recruiters title their own sections.
            if (viewModel.isRegularFilter)
                // A plain title over the sections, shown only when the view model reports a
                // regular filter.
                Text(stringResource(R.string.common_filters), style = LocalTypography.current.titleStyle)
            if (shows(SearchFilterType.DISTANCE))
                // Radius holds one value: listOfNotNull turns a null radius into an empty
                // selection. The lambda ignores the wasChecked flag, so any click sets radius to
                // the clicked item.
                FilterSection(stringResource(R.string.radiusHint), koinViewModel<EmptyRefSource>().items, listOfNotNull(search.radius)) { item, _ ->
                    viewModel.updateSearch(viewModel.getSearch().copy(radius = item))
                }
            if (shows(SearchFilterType.PUBLISH_DATE))
                // Publication date is single-valued, with the same null handling, and any click
                // sets it to the clicked item.
                FilterSection(stringResource(R.string.search_filters_publish_date), koinViewModel<AltEmptyRefSource>().items, listOfNotNull(search.publishDate)) { item, _ ->
                    viewModel.updateSearch(viewModel.getSearch().copy(publishDate = item))
                }
            if (shows(SearchFilterType.CONTRACTS))
                // Contracts hold a list. The SearchCriteriaUpdater is remembered per view model,
                // so recomposition reuses one handler.
                FilterSection(stringResource(R.string.contracts_tag), koinViewModel<ContractFilterViewModel>().items, search.contracts,
                    remember(viewModel) { SearchCriteriaUpdater(viewModel, 0) })
            if (shows(SearchFilterType.CONTRACT_DURATION))
                // Duration holds one item, wrapped as a list for display, and is toggled through a
                // remembered ReferentialItemToggle.
                FilterSection(stringResource(R.string.search_filters_contract_duration), koinViewModel<ContractDurationFilterViewModel>().items,
                    listOfNotNull(search.contractDuration), remember(viewModel) { ReferentialItemToggle(viewModel, 1) })
            if (shows(SearchFilterType.TELEWORK))
                // Telework lists the picker view model's availableItems, while the other sections
                // use items.
                FilterSection(stringResource(R.string.META_common_telework), koinViewModel<TeleworkTypesPickerModalViewModel>().availableItems,
                    search.teleworkTypes, remember(viewModel) { ReferentialItemToggle(viewModel, 0) })
            if (shows(SearchFilterType.COMPANY_TYPE))
                // Company types are a list, updated through a remembered ReferentialItemsToggle.
                FilterSection(stringResource(R.string.search_filters_company_types), koinViewModel<CompanyTypesFilterViewModel>().items,
                    search.companyTypes, remember(viewModel) { ReferentialItemsToggle(viewModel, 0) })
            if (shows(SearchFilterType.SALARY))
                // Salary writes the new minimum into a copy of the latest search.
                SalaryFilterView(
                    currentSalary = search.minimumSalary,
                    onSalaryUpdated = { viewModel.updateSearch(viewModel.getSearch().copy(minimumSalary = it)) }
                )
            // Each entry pairs a label, the count already selected and a route with the filter
            // type that gates it. Only the entries shows accepts are drawn.
            listOf(
                Triple(R.string.sector, search.sectors.size, Destinations.SearchFilters.SectorFilterView) to SearchFilterType.SECTORS,
                Triple(R.string.function, search.functions.size, Destinations.SearchFilters.FunctionFilterView) to SearchFilterType.FUNCTIONS,
                Triple(R.string.rse_criteria, search.rseLabels.size, Destinations.SearchFilters.RSELabelsFilterView) to SearchFilterType.RSE_LABEL,
            ).filter { shows(it.second) }.forEach { (link, _) ->
                val (label, selected, route) = link
                // With 3 sectors selected the text reads the sector label plus " (3)". With none
                // it is the bare label. A tap pushes that list's route on navController.
                Text(
                    text = stringResource(label) + if (selected > 0) " ($selected)" else "",
                    style = LocalTypography.current.bodyStyle,
                    modifier = Modifier.fillMaxWidth().clickable { navController.navigate(route) }
                )
            }
            // The fast-recruiter switch writes isSuperRecruiter into a copy of the latest search.
            if (shows(SearchFilterType.SUPER_RECRUITER))
                SuperRecruiterSection(
                    switchChecked = search.isSuperRecruiter,
                    onSuperRecruiterUpdated = { viewModel.updateSearch(viewModel.getSearch().copy(isSuperRecruiter = it)) }
                )
        }
        // resetFilter(WHAT) keeps the search, so that sheet also resets with null.
        val reset = remember(viewModel) { ResetFiltersClickHandler(if (openedOnWhat) null else searchFilterType, viewModel) }
        // The handler is built once per view model, from the type the sheet was opened on.
        HWButton(
            modifier = Modifier.padding(vertical = spacing.spacingL),
            text = stringResource(R.string.search_filters_reset),
            onClick = { reset(); if (openedOnWhat) viewModel.resetFilter(null) },
            style = HWButtonStyle.M_OUTLINE
        )
        // Reading the state's intValue during composition makes the label recompose when the count
        // changes. The count both chooses the plural form and fills it in.
        val count = viewModel.resultsPerPage.intValue
        // A click launches the apply coroutine in this screen's scope, passing the snackbar host
        // and onClose along to it.
        HWButton(
            modifier = Modifier.fillMaxWidth(),
            text = pluralStringResource(R.plurals.mapButton, count, count),
            onClick = { scope.launch { offersButtonClickCoroutine(viewModel, scope, onClose, context, snackbarHostState) } },
            style = HWButtonStyle.XL_PRIMARY
        )
    }
}

/**
 * One filter's items under its title, checked when [selected] holds them. [onItemClick] gets each
 * item clicked with whether it was checked before, as the sheet's toggles take it.
 */
@Composable
private fun FilterSection(
    title: String,
    items: List<ReferentialItem>,
    selected: List<ReferentialItem>,
    onItemClick: (ReferentialItem, Boolean) -> Unit
) {
    // Title and list are spaced by the medium spacing, tighter than the large gap between
    // sections.
    Column(verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingM)) {
        Text(title, style = LocalTypography.current.titleStyle)
        // Newly activated nodes are reported as not checked before (false), deactivated ones as
        // checked before (true). Nodes that are not ReferentialItem are dropped.
        NestedSelectionList(
            items,
            selected,
            { nodes -> nodes.filterIsInstance<ReferentialItem>().forEach { onItemClick(it, false) } },
            onInactiveItems = { nodes -> nodes.filterIsInstance<ReferentialItem>().forEach { onItemClick(it, true) } },
        )
    }
}
