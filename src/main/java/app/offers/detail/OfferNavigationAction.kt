/*
 * Builds a no-argument navigation action through one of two public constructors, each of which
 * fixes the kind and what target and callback hold. Kind 0 reacts to a survey state after applying
 * to an offer. Kind 1 switches the bottom bar tab and navigates to its destination.
 */
package app.offers.detail

import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController
import app.di.wiring.CreateAccountCallback
import com.beldevan.android.ui.compose.main.bottombar.BottomBarDestination
import com.beldevan.android.ui.compose.navigation.Destinations
import com.beldevan.android.vm.apply.ApplyTunnelViewModel

/**
 * Navigation actions: kind 0 reacts to the survey state after applying,
 * kind 1 selects a bottom bar tab and navigates to its destination.
 */
class OfferNavigationAction private constructor(
    private val kind: Int,
    private val offerId: Int,
    private val navController: NavController,
    private val target: Any?,
    private val callback: Any?,
) : Function0<Any?> {

    constructor(
        target: ApplyTunnelViewModel.SurveyState,
        navController: NavController,
        offerId: Int,
        callback: Function0<Unit>
    ) : this(0, offerId, navController, target, callback)

    constructor(
        offerId: Int,
        navController: NavController,
        target: BottomBarDestination,
        callback: MutableIntState
    ) : this(1, offerId, navController, target, callback)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // A state with similar offers leads to the similar offers screen for offerId, a plain
            // OK runs the callback, and any other survey state does nothing.
            when (target) {
                ApplyTunnelViewModel.SurveyState.SurveyResponseWithSimilarOffers -> navController.navigate(Destinations.Offer.SimilarsOffersAfterRoUrl(offerId))
                ApplyTunnelViewModel.SurveyState.SurveyResponseOk -> (callback as Function0<Unit>).invoke()
                else -> Unit
            }
            Unit
        }
        else -> {
            (callback as MutableIntState).intValue = offerId
            // The tab index, passed in the offerId slot, is written to the shared state before
            // navigating, so the selected tab changes even if navigate throws.
            navController.navigate((target as BottomBarDestination).direction, CreateAccountCallback(1, navController))
            Unit
        }
    }
}
