/*
 * Shows the contracts filter of a company's offers in the shared item picker, with its own
 * tracking screen and title.
 */
package contractfilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.picker.ItemPickerScreen
import app.tracking2.Tracking
import app.vm.company.CompanyDetailOffersContractsFilterViewModel
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Logs the screen view, resolves the contracts ViewModel for companyId through Koin and hands it
 * to ItemPickerScreen with back and close actions.
 */
@Composable
fun ContractsFilterScreen(companyId: Int, rootNavController: NavController) {
    Tracking.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_OFFER_FILTER_CONTRACTS, companyId.toString())
    // Remembered per companyId so the ViewModel gets the same parameters lambda across
    // recompositions.
    val parameters = remember(companyId) { { parametersOf(companyId) } }
    // The ViewModel seeds its selection from the repository's current contracts when it is created
    // and stores each tap back to the repository.
    val vm = koinViewModel<CompanyDetailOffersContractsFilterViewModel>(parameters = parameters)
    ItemPickerScreen(
        viewModel = vm,
        title = stringResource(R.string.OfferFilter_Contract),
        onTapBack = remember(rootNavController) { { rootNavController.navigateUp() } },
        onTapClose = remember(rootNavController) { { rootNavController.popBackStack() } },
    )
}
