/*
 * Shows a checkable list of contract labels and, on confirm, writes them back into the search
 * form. Two view models come from Koin: the form supplies the starting items, and the results
 * holder tracks the checks. The confirm button copies the holder's labels into the form and then
 * leaves. The close icon only pops the back stack and does not update the form.
 */
package app.search.tunnel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.buttons.HWButton
import app.buttons.HWIconButton as TopBarIconButton
import com.beldevan.android.vitae.components.buttons.HWButtonStyle
import filter.SelectableItemList
import modifiers.bottomBarPadding
import org.koin.androidx.compose.koinViewModel
import app.search.vm.ResultsHolderViewModel
import app.search.vm.SearchFormViewModel
import app.vitae.LocalDimensions
import topbar.TopBarView

@Composable
public fun SearchTunnelContractFilter(rootNavController: NavHostController) {
    val searchFormViewModel: SearchFormViewModel = koinViewModel()
    val resultsHolder: ResultsHolderViewModel = koinViewModel()
    // Seed the selectable items from the search form's current values
    LaunchedEffect(Unit) {
        resultsHolder.updateItems(searchFormViewModel.referentialItems.value)
    }

    // The column takes 90% of the parent's height, so a parent 800dp tall gives 720dp.
    Column(modifier = Modifier.fillMaxHeight(0.9f)) {
        TopBarView(navigationIcon = {
            TopBarIconButton(
                onClick = { rootNavController.popBackStack() },
                modifier = Modifier.padding(start = 3.dp)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        })
        Column(verticalArrangement = Arrangement.SpaceEvenly) {
            // The list is drawn from resultsLabels, and each toggle is sent to the holder with the
            // item and its new checked state.
            SelectableItemList(
                Modifier.padding(
                    horizontal = LocalDimensions.current.horizontalPadding,
                    vertical = LocalDimensions.current.verticalPadding
                ),
                resultsHolder.resultsLabels
            ) { item, checked -> resultsHolder.onItemChecked(item, checked) }
            // fillMaxSize with BottomCenter pins the button to the bottom of the space left under
            // the list, and bottomBarPadding keeps it clear of the bottom bar.
            Box(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = LocalDimensions.current.horizontalPadding)
                    .padding(top = LocalDimensions.current.verticalPadding)
                    .bottomBarPadding(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The labels are handed to the form before popBackStack, so the form has them by
                // the time this screen leaves; loading is fixed at false.
                HWButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = 2131755264),
                    onClick = {
                        searchFormViewModel.updateContracts(resultsHolder.resultsLabels)
                        rootNavController.popBackStack()
                    },
                    style = HWButtonStyle.XL_PRIMARY,
                    loading = false
                )
            }
        }
    }
}
