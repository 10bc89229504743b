/*
 * Shows a full-screen picker for company locations and wires it into navigation. The route obtains
 * the view model for a company id, logs the view, and supplies a title and callbacks. The screen
 * redraws from two view-model flows: the available locations and the current selection. It sends
 * each tap back to the view model rather than keeping selection state itself. A full-width confirm
 * button is pinned over the bottom of the list.
 */
package app.company.modals

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.buttons.HWButton
import app.buttons.HWIconButton
import app.ui.selecteditems.SelectableItemsList
import app.ui.selecteditems.SelectedItemsList
import app.vitae.AppColorsLocal as LocalVitaeColors
import app.vitae.LocalDimensions as LocalVitaeDimensions
import app.vm.company.CompanyDetailOffersFilterLocationsViewModel
import app.company.media2.CompanyLocation
import androidx.compose.foundation.layout.statusBarsPadding
import com.beldevan.android.tracking.models.TrackingScreen
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import topbar.TopBarView
import app.tracking2.Tracking

@Composable
fun LocationFilterScreen(
    viewModel: CompanyDetailOffersFilterLocationsViewModel,
    title: String,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Both flows are collected only while the lifecycle is at least STARTED, and each new emission
    // recomposes the screen.
    val locations by viewModel.citiesState.collectAsStateWithLifecycle()
    val selectedLocations by viewModel.selectedCitiesState.collectAsStateWithLifecycle()
    ConstraintLayout(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        // Only one reference is taken, for the button; the column is left unconstrained and fills
        // the layout beneath it.
        val (button) = createRefs()
        Column(modifier = Modifier.fillMaxSize()) {
            TopBarView(
                navigationIcon = {
                    HWIconButton(onClick = { onBack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                title = title,
            )
            // The chip row and its spacer appear only when something is selected, so an empty
            // selection leaves no gap.
            if (selectedLocations.isNotEmpty()) {
                Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingMedium))
                SelectedItemsList(selectedLocations) { itemToRemove ->
                    selectedLocations.firstOrNull { it.uri == itemToRemove.uri }?.let { location ->
                        viewModel.onRemoveSelectedCities(arrayListOf(location))
                    }
                }
            }
            Spacer(modifier = Modifier.height(LocalVitaeDimensions.current.spacingMedium))
            // The weight gives the list whatever height remains below the bar and chips, so the
            // list scrolls within that space.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(LocalVitaeDimensions.current.spacingMedium)
            ) {
                SelectableItemsList(
                    locations,
                    { item ->
                        val location = item as CompanyLocation
                        // A group toggles all of its cities at once
                        if (location.isDepartment) {
                            // The department's city list is copied into a fresh ArrayList,
                            // matching the single-city branch below.
                            viewModel.onSelectCities(ArrayList(location.departmentLocations))
                        } else {
                            viewModel.onSelectCities(arrayListOf(location))
                        }
                    },
                    LocalVitaeColors.current.surface,
                    PaddingValues(start = LocalVitaeDimensions.current.spacingSmall, bottom = 72.dp),
                )
            }
        }
        Box(
            modifier = Modifier
                .padding(
                    start = LocalVitaeDimensions.current.spacingLarge,
                    end = LocalVitaeDimensions.current.spacingLarge,
                    bottom = 21.dp,
                )
                .constrainAs(button) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            HWButton(
                text = stringResource(2131755264),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onConfirm() },
                style = HWButtonStyle.L_PRIMARY,
                enabled = true,
                loading = false,
            )
        }
    }
}

@Composable
fun LocationFilterRoute(rootNavController: NavController, companyId: Int) {
    Tracking.logScreenViewComposable(TrackingScreen.COMPANY_DETAIL_OFFER_FILTER_LOCATIONS, companyId.toString())
    val viewModel: CompanyDetailOffersFilterLocationsViewModel =
        koinViewModel(parameters = { parametersOf(companyId) })
    LocationFilterScreen(
        viewModel = viewModel,
        title = stringResource(2131755767),
        onBack = { rootNavController.popBackStack() },
        onConfirm = { rootNavController.popBackStack() },
    )
}
