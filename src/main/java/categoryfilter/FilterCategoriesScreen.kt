/*
 * Builds the categories filter screen: logs the view, gets a Koin ViewModel for the company and
 * hands it to the shared item picker with back and close actions.
 */
package categoryfilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.picker.ItemPickerScreen
import app.tracking2.Tracking
import app.vm.company.CompanyDetailOffersCategoriesFilterViewModel
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The categories filter of a company's offers, as contractfilter.ContractsFilterScreen is its contracts filter. */
@Composable
fun FilterCategoriesScreen(companyId: Int, rootNavController: NavController) {
    Tracking.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_OFFER_FILTER_CATEGORIES, companyId.toString())
    val parameters = remember(companyId) { { parametersOf(companyId) } }
    // parametersOf supplies only companyId and Koin fills the repositories. The ViewModel reads
    // the applied categories once, when it is created.
    val vm = koinViewModel<CompanyDetailOffersCategoriesFilterViewModel>(parameters = parameters)
    // Back goes up one destination while close pops the back stack. Both lambdas are remembered
    // per controller.
    ItemPickerScreen(
        viewModel = vm,
        title = stringResource(R.string.company_filter_categories),
        onTapBack = remember(rootNavController) { { rootNavController.navigateUp() } },
        onTapClose = remember(rootNavController) { { rootNavController.popBackStack() } },
    )
}
