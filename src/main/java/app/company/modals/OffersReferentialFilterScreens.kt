package app.company.modals

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.modifier.clickableOnce
import app.tracking2.Tracking
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.vm.company.CompanyDetailOffersCategoriesFilterViewModel
import app.vm.company.CompanyDetailOffersContractsFilterViewModel
import app.vm.company.CompanyDetailOffersReferentialFilterViewModel
import com.beldevan.android.R
import com.beldevan.android.tracking.models.TrackingScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import topbar.TopBarView

@Composable
fun ContractsFilterScreen(companyId: Int, rootNavController: NavController) {
    Tracking.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_OFFER_FILTER_CONTRACTS, companyId.toString())
    val viewModel = koinViewModel<CompanyDetailOffersContractsFilterViewModel> { parametersOf(companyId) }
    ReferentialFilterContent(viewModel, stringResource(R.string.company_filter_contract)) { rootNavController.popBackStack() }
}

@Composable
fun FilterCategoriesScreen(companyId: Int, rootNavController: NavController) {
    Tracking.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_OFFER_FILTER_CATEGORIES, companyId.toString())
    val viewModel = koinViewModel<CompanyDetailOffersCategoriesFilterViewModel> { parametersOf(companyId) }
    ReferentialFilterContent(viewModel, stringResource(R.string.company_filter_categories)) { rootNavController.popBackStack() }
}

/** The referential's items with a check box each; back and the confirm button both close the page. */
@Composable
private fun ReferentialFilterContent(
    viewModel: CompanyDetailOffersReferentialFilterViewModel,
    title: String,
    onClose: () -> Unit,
) {
    val items by viewModel.items.collectAsStateWithLifecycle()
    val selectedItems by viewModel.selectedItems.collectAsStateWithLifecycle()
    val dim = LocalDimensions.current
    Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        TopBarView(
            title = title,
            navigationIcon = {
                HWIconButton(onClick = onClose) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
        LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = dim.spacingL)) {
            items(items, key = { it.uri }) { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickableOnce { viewModel.toggleItem(item) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = selectedItems.contains(item), onCheckedChange = { viewModel.toggleItem(item) })
                    Text(text = item.label, style = LocalTypography.current.body)
                }
            }
        }
        HWButton(
            modifier = Modifier.fillMaxWidth().padding(dim.spacingL),
            text = stringResource(2131755264),
            onClick = onClose,
        )
    }
}
