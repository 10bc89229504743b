/*
 * Serves as the builder lambda for the tunnel's inner NavHost: when invoked, it adds the offer
 * navigation graph to the given builder and passes on the controllers, snackbar host, view model
 * owner and offer arguments. It also gives the graph a closeTunnel callback, which runs
 * ApplyTunnelCloseAction on the supplied coroutine scope.
 */
package app.apply.screen

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.ui.compose.navigation.offerNavGraph
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

/**
 * navController is the outer controller that the close action pops; navHostBuilder is the inner
 * controller that hosts this graph.
 */
class ApplyTunnelNavHost(private val navController:NavController,
                         private val navHostBuilder:NavHostController,
                         private val snackbarHostState:HwSnackbarHostState,
                         private val viewModelStoreOwner:ViewModelStoreOwner,
                         private val fromCompany:Boolean,
                         private val offerId:Int,
                         private val origin:OffersListType,
                         private val index:Int,
                         private val coroutineScope:CoroutineScope,
                         private val viewModel:ApplyTunnelViewModel):(NavGraphBuilder)->Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // Leaving the tunnel: after an application (reload) the rating may show; withSuccess
        // pops back to the main screen and opens the responses.
        val closeTunnel: (Boolean, Boolean) -> Unit = { reload, withSuccess ->
            coroutineScope.launch { ApplyTunnelCloseAction(viewModel, reload, navController, withSuccess)() }
        }
        navGraphBuilder.offerNavGraph(navController,navHostBuilder,snackbarHostState,viewModelStoreOwner, closeTunnel, fromCompany, offerId, origin, index)
    }

}
