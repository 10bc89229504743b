/*
 * Builds a full-screen filter page for one company, with three summary rows for the selected
 * contracts, localisations and categories, a reset row, and an apply button whose label and
 * enabled state follow the view model's offer count. OfferFilterScreen gets the view model from
 * Koin using the companyId and logs the screen view. It then builds remembered navigation
 * callbacks and hands everything to OfferFilterContent, which only calls these callbacks and never
 * touches the nav controller itself. Applying runs viewModel.applyFilters on the IO dispatcher and
 * switches back to Main to either navigate on or show an error snackbar.
 */
package app.company.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import app.vm.company.CompanyDetailOffersFilterViewModel as CompanyDetailViewModel
import app.ui.callbacks.YearListOrTrackingSupplier
import app.ui.components.SelectedItemsSummary
import topbar.TopBarView
import snackbar.HwSnackbarHostState as HWSnackbarHostState
import app.buttons.HWButton
import app.buttons.HWIconButton
import theme.HwTheme as HWTheme
import app.tracking2.Tracking
import app.modifier.clickableOnce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.text.AnnotatedString
import com.beldevan.android.R
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * Stateless apart from a local loading flag: all navigation goes through the lambda parameters,
 * and filter data comes from the view model.
 */
@Composable
fun OfferFilterContent(
    viewModel: CompanyDetailViewModel,
    snackbarHostState: HWSnackbarHostState,
    title: String,
    onBack: () -> Unit,
    onApply: () -> Unit,
    onContractsClick: () -> Unit,
    onLocalisationsClick: () -> Unit,
    onCategoriesClick: () -> Unit,
) {
    // Collected with lifecycle awareness, so offerCount changes recompose the button label and its
    // enabled state.
    val offerCount by viewModel.offerCount.collectAsStateWithLifecycle()
    // companyInfo decides whether the reset row is shown, while the summary rows below read
    // viewModel.companyDetail.value instead.
    val companyInfo by viewModel.companyInfo.collectAsStateWithLifecycle()
    // Captured during composition because the error text is resolved inside a coroutine, where
    // stringResource cannot be called.
    val context = LocalContext.current
    // Remembered so the flag survives recomposition; the click handler sets it to true, and it is
    // set back to false on the Main dispatcher once applyFilters returns.
    val isLoading = remember {
        mutableStateOf(false)
    }

    // ConstraintLayout lets the button column be pinned to the bottom over the full-size content
    // column.
    ConstraintLayout(modifier = Modifier.statusBarsPadding().navigationBarsPadding()) {
        // One reference, used only to anchor the button column.
        val (buttons) = createRefs()

        Column(
            modifier = Modifier
                .background(HWTheme.colors.background)
                .navigationBarsPadding()
                .fillMaxSize()
        ) {
            TopBarView(
                title = title,
                navigationIcon = {
                    HWIconButton(onClick = { onBack() }) {
                        Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = null)
                    }
                }
            )
            Column(
                modifier = Modifier
                    .padding(start = HWTheme.dimensions.horizontalPadding, top = HWTheme.dimensions.itemSpacing),
                verticalArrangement = Arrangement.spacedBy(HWTheme.dimensions.itemSpacing)
            ) {
                // Each summary lists the current selection for one dimension, and tapping it
                // forwards to the matching navigation callback supplied by OfferFilterScreen.
                SelectedItemsSummary(
                    title = stringResource(R.string.company_filter_contract),
                    listSelectedItems = viewModel.companyDetail.value.contracts,
                    onTapToOpen = { onContractsClick() },
                )

                SelectedItemsSummary(
                    title = stringResource(R.string.common_zone_map),
                    listSelectedItems = viewModel.companyDetail.value.localisations,
                    onTapToOpen = { onLocalisationsClick() },
                )

                SelectedItemsSummary(
                    title = stringResource(R.string.company_filter_categories),
                    listSelectedItems = viewModel.companyDetail.value.categories,
                    onTapToOpen = { onCategoriesClick() },
                )
            }
        }
        // Declared after the content column and linked to the parent's bottom, start and end, so
        // it draws at the bottom, centred, on top of the list.
        Column(
            modifier = Modifier
                .padding(start = HWTheme.dimensions.horizontalPadding, end = HWTheme.dimensions.horizontalPadding)
                .constrainAs(buttons) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // Reset action, only shown while at least one filter is selected
            if (companyInfo.contracts.isNotEmpty() || companyInfo.categories.isNotEmpty() || companyInfo.localisations.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .clickableOnce(null) {
                            // Reset clears the repository items for this companyId first, then
                            // logs offer_company_filter_reset with the companyId as event info and
                            // method "button".
                            val companyId = viewModel.companyId
                            viewModel.companyRepository.clearItems(companyId)
                            Tracking.logEvent(
                                "offer_company_filter_reset",
                                mapOf(
                                    TrackingParam.EVENT_INFO.value to companyId.toString(),
                                    "method" to "button"
                                ),
                                Tracking.allTrackers
                            )
                        },
                    horizontalArrangement = Arrangement.Center
                ) {
                    Icon(
                        painterResource(R.drawable.ic_radiobutton_checked),
                        contentDescription = null,
                        tint = HWTheme.colors.primary
                    )
                    Spacer(Modifier.width(HWTheme.dimensions.spacingS))
                    Text(
                        text = stringResource(R.string.company_filter_the_offers),
                        color = HWTheme.colors.primary,
                        style = HWTheme.typography.body
                    )
                }
                Spacer(Modifier.height(HWTheme.dimensions.spacingL))
            }
            // offerCount serves as both the plural quantity and the format argument, so with 3 the
            // resource's form for 3 is chosen and the number 3 is put into it.
            val buttonText = pluralStringResource(R.plurals.company_filter_button_apply, offerCount, offerCount)
            // Enabled only while offerCount > 0, so a zero count leaves the user unable to apply.
            HWButton(
                text = buttonText,
                onClick = {
                    isLoading.value = true
                    CoroutineScope(Dispatchers.IO).launch {
                        // Runs in a new CoroutineScope on Dispatchers.IO, not tied to the
                        // composition, so it continues even if the screen leaves composition.
                        val applied = viewModel.applyFilters()
                        // State changes, navigation and snackbar calls go back to the Main
                        // dispatcher.
                        withContext(Dispatchers.Main) {
                            isLoading.value = false
                            // A true result means the filters were applied and onApply navigates
                            // on; false shows the no-offers error message with an error icon
                            // instead.
                            if (applied) onApply() else snackbarHostState.showMessage(
                                AnnotatedString(context.getString(R.string.error_no_offers_found)), R.drawable.ic_error
                            )
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(1f),
                style = HWButtonStyle.L_PRIMARY,
                enabled = offerCount > 0,
                loading = isLoading.value
            )
        }
    }
}

@Composable
fun OfferFilterScreen(
    rootNavController: NavHostController,
    snackbarHostState: HWSnackbarHostState,
    companyId: Int,
) {
    // parametersOf(companyId) passes the id to the view model's Koin definition.
    val viewModel: CompanyDetailViewModel = koinViewModel { parametersOf(companyId) }

    // The screen view is logged with the companyId as a string.
    Tracking.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_OFFER_FILTER, companyId.toString())

    val title = stringResource(R.string.company_filter_title)

    // Keyed on the nav controller so the lambda stays the same object across recompositions; the
    // trailing Unit discards popBackStack's Boolean so the type is () -> Unit.
    val onBack = remember(rootNavController) { { rootNavController.popBackStack(); Unit } }
    // YearListOrTrackingSupplier is built with companyId, 1, the nav controller and the view
    // model. It is invoked as a function and its result is dropped, and it is rebuilt only when
    // one of the three keys changes.
    val onApply = remember(rootNavController, companyId, viewModel) {
        YearListOrTrackingSupplier(
            companyId,
            1,
            rootNavController,
            viewModel
        ).let { { it(); Unit } }
    }
    // Each selection callback navigates to its own destination and carries the companyId, so the
    // sub-screen works on the same company's filters.
    val onContractsClick = remember(rootNavController, companyId) {
        { rootNavController.navigate(Destinations.Company.CompanyDetailOffersFilterContracts(companyId)) }
    }
    val onLocalisationsClick = remember(rootNavController, companyId) {
        { rootNavController.navigate(Destinations.Company.CompanyDetailOffersFilterLocations(companyId)) }
    }
    val onCategoriesClick = remember(rootNavController, companyId) {
        { rootNavController.navigate(Destinations.Company.CompanyDetailOffersFilterCategories(companyId)) }
    }

    // Only the view model, snackbar host, title and callbacks cross into the content, which keeps
    // the content free of navigation and DI concerns.
    OfferFilterContent(
        viewModel = viewModel,
        snackbarHostState = snackbarHostState,
        title = title,
        onBack = onBack,
        onApply = onApply,
        onContractsClick = onContractsClick,
        onLocalisationsClick = onLocalisationsClick,
        onCategoriesClick = onCategoriesClick
    )
}
