package app.apply.screen

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.ui.compose.navigation.offerNavGraph
import com.beldevan.android.vm.apply.ApplyTunnelViewModel
import app.onboarding3.OnboardingButtonsUpdater
import kotlinx.coroutines.CoroutineScope
import snackbar.HwSnackbarHostState

/**
 * Builds the tunnel's inner graph. navController is the root controller that leaves the tunnel,
 * and navHostBuilder is the inner controller that moves between tunnel steps.
 */
class ApplyTunnelNavHost(private val navController:NavController,
                         private val navHostBuilder:NavHostController,
                         private val snackbarHostState:HwSnackbarHostState,
                         private val viewModelStoreOwner:ViewModelStoreOwner,
                         private val showRating:Boolean,
                         private val offerId:Int,
                         private val origin:OffersListType,
                         private val sourceId:Int,
                         private val coroutineScope:CoroutineScope,
                         private val viewModel:ApplyTunnelViewModel):(NavGraphBuilder)->Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // A fresh updater is made on each graph build. It is tied to the shared view model and the
        // root controller.
        val onboardingButtonStateUpdater = OnboardingButtonsUpdater(coroutineScope,viewModel,navController)
        // The arguments are positional and must follow offerNavGraph's parameter order. Several of
        // them share a type, so a swap would still compile.
        offerNavGraph(navGraphBuilder,navController,navHostBuilder,snackbarHostState,viewModelStoreOwner, onboardingButtonStateUpdater,showRating, offerId, origin, sourceId)
    }

}
