/*
 * Sets up the apply tunnel as a nested navigation host that starts at the offer destination. It
 * takes the view model store owner from composition and creates the tunnel view model through Koin
 * with the offer id, origin and index. It then builds the host's graph with ApplyTunnelNavHost,
 * which gets both the outer controller and a fresh inner one.
 */
package app.apply.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import snackbar.HwSnackbarHostState

object ApplyTunnelView {

    @Composable
    fun ApplyTunnel(rootNavController: NavController,
                    snackbarHostState:HwSnackbarHostState,
                    offerId:Int,
                    origin:OffersListType,
                    index:Int,
                    fromCompany:Boolean) {

        // The view model is scoped to this owner, so without one composition fails here.
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        val coroutineScope = rememberCoroutineScope()
        val innerNavController = rememberNavController()

        // Keyed on the three arguments, so a new parameters lambda is made only when one of them
        // changes; Koin reads it when it creates the view model.
        val creation = remember(offerId,origin,index) { { parametersOf(offerId, origin, index) } }
        val viewModel = koinViewModel<ApplyTunnelViewModel>(viewModelStoreOwner = owner, parameters = creation)

        NavHost(
            navController = innerNavController,
            startDestination = Destinations.Offer,
            builder = remember(rootNavController,innerNavController,snackbarHostState,owner,coroutineScope,viewModel,fromCompany,offerId,origin, index) {
                ApplyTunnelNavHost(rootNavController,innerNavController,snackbarHostState,owner,fromCompany,offerId,origin, index,coroutineScope,viewModel)
            }
        )

    }

}
