/*
 * Builds a nested navigation graph for viewing one offer and applying to it. It starts at the
 * offer detail screen and moves on through prequalification, apply forms, a tunnel screen,
 * follow-up screens and a cover letter editor. Every screen except the autocomplete modal is
 * wrapped in a CompositionLocalProvider that supplies the given ViewModelStoreOwner, so view
 * models obtained through that local come from one shared store. Screens move within the graph
 * with navController, and most also get rootNavController for destinations outside it. Leaving the
 * graph always goes through closeTunnel with its reload and success flags.
 */
package com.beldevan.android.ui.compose.navigation

import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import androidx.navigation.toRoute
import app.navigation.transition.composableAnimated
import app.apply.smartapply.SmartApplyForm
import app.apply.screen.ApplyForm
import app.apply.screen.ApplyTunnelScreen as ApplyUrlScreen
import app.apply.ui.ApplyLetterCoverScreen
import app.bounce.selvenix.BounceCreateAlert
import app.bounce.selvenix.BounceSelveNix
import app.bounce.selvenix.BounceOptinCV
import app.offers.detail.OfferDetail
import app.ui.prequalification.OfferPreQualificationView
import app.ui.vitae.ReferentialScreen
import com.beldevan.android.core.models.offer.OffersListType

/**
 * offerId, origin and index only seed the start destination. canApply is false when origin is any
 * of the three listed types, so an origin of RESPONSE_DETAIL opens the detail without apply, while
 * any other origin allows it. canViewOtherOffers copies fromCompany but is never read back by the
 * detail composable here.
 */
internal fun NavGraphBuilder.offerNavGraph(
    rootNavController: NavController,
    navController: NavHostController,
    snackbarHostState: snackbar.HwSnackbarHostState,
    viewModelStoreOwner: ViewModelStoreOwner,
    closeTunnel: (reload: Boolean, withSuccess: Boolean) -> Unit,
    fromCompany: Boolean,
    offerId: Int,
    origin: OffersListType,
    index: Int
) = navigation<Destinations.Offer>(
    startDestination = Destinations.Offer.OfferDetail(
        offerId = offerId,
        originId = origin,
        indexInList = index,
        canApply = origin != OffersListType.BOUNCE_MULTI_APPLY && origin != OffersListType.RESPONSE_DETAIL && origin != OffersListType.BOUNCE_MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP,
        canViewOtherOffers = fromCompany
    )
) {
    // Arguments are read back from the back stack entry with toRoute rather than taken from the
    // function parameters, so a detail route pushed later with other values shows those. Closing
    // reports (false, false), and going to responses reports (false, true), the only success exit
    // in the graph.
    composableAnimated<Destinations.Offer.OfferDetail> { entry ->
        val destination = entry.toRoute<Destinations.Offer.OfferDetail>()
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            OfferDetail(
                offerId = destination.offerId,
                type = destination.originId,
                position = destination.indexInList,
                canApply = destination.canApply,
                applyNavController = navController,
                rootNavController = rootNavController,
                snackbarHostState = snackbarHostState,
                onTapClose = {
                    closeTunnel(false, false)
                },
                onTapGoToMyResponses = {
                    closeTunnel(false, true)
                }
            )
        }
    }

    // Prequalification can only close without reload or success; moving forward happens inside the
    // screen through navController.
    composableAnimated<Destinations.Offer.OfferPreQualification> {
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            OfferPreQualificationView(
                applyNavController = navController,
                onTapClose = { closeTunnel(false, false) }
            )
        }
    }

    // The form's one-argument close forwards its reload flag and always reports no success, so
    // closeTunnel(true, false) asks the caller to reload.
    composableAnimated<Destinations.Offer.ApplyForm> {
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            ApplyForm(
                rootNavController = rootNavController,
                navController = navController,
                snackbarHostState = snackbarHostState,
                closeTunnel = { reload -> closeTunnel(reload, false) }
            )
        }
    }

    // This screen gets no close callback, so it can only leave through navController.
    composableAnimated<Destinations.Offer.ApplyUrl> {
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            ApplyUrlScreen(
                applyNavController = navController
            )
        }
    }

    // Like ApplyForm, its close passes reload through and fixes success to false.
    composableAnimated<Destinations.Offer.SmartApplyForm> {
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            SmartApplyForm(
                applyNavController = navController,
                rootNavController = navController,
                snackbarHostState = snackbarHostState,
                onTapClose = { reload -> closeTunnel(reload, false) }
            )
        }
    }

    // Each bounce screen reads its own route arguments and closes with reload true, so closing
    // after any bounce step tells the caller to reload.
    composableAnimated<Destinations.Offer.BounceSelveNix> { entry ->
        val destination = entry.toRoute<Destinations.Offer.BounceSelveNix>()

        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            BounceSelveNix(
                rootNavController = rootNavController,
                applyNavController = navController,
                snackbarHostState = snackbarHostState,
                bounceType = destination.bounceType,
                onCloseTunnel = { closeTunnel(true, false) }
            )
        }
    }

    // The route's prevBounceAreSkipped flag reaches this screen as fromTunnel.
    composableAnimated<Destinations.Offer.BounceCreateAlert> { entry ->
        val destination = entry.toRoute<Destinations.Offer.BounceCreateAlert>()
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            BounceCreateAlert(
                rootNavController = rootNavController,
                applyNavController = navController,
                snackbarHostState = snackbarHostState,
                fromTunnel = destination.prevBounceAreSkipped,
                onCloseTunnel = { closeTunnel(true, false) }
            )
        }
    }

    // The same prevBounceAreSkipped flag decides here whether a close control is shown.
    composableAnimated<Destinations.Offer.BounceOptinCvView> { entry ->
        val destination = entry.toRoute<Destinations.Offer.BounceOptinCvView>()
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            BounceOptinCV(
                applyNavController = navController,
                snackbarHostState = snackbarHostState,
                showClose = destination.prevBounceAreSkipped,
                onCloseTunnel = {
                    closeTunnel(true, false)
                }
            )
        }
    }

    // Not wrapped in the provider, so this modal uses whatever LocalViewModelStoreOwner surrounds
    // it rather than the shared owner.
    composableAnimated<Destinations.Offer.OptinCvAutocompleteModal> {
        ReferentialScreen(
            navController = navController
        )
    }

    // Wrapped in the shared owner, so it can reach the same view models as the other screens here;
    // it only gets navController for leaving.
    composableAnimated<Destinations.Offer.CoverLetterEdition> {
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            ApplyLetterCoverScreen(
                navController = navController
            )
        }
    }
}
