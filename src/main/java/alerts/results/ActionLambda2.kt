/*
 * These functions return callbacks bound to navController. Offer clicks call p with an ApplyTunnel
 * destination built from an id, a list type and an index. The last two wrap composable screens as
 * content lambdas.
 */
package alerts.results

import androidx.compose.runtime.Composable
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.ui.compose.navigation.Destinations
import app.offer.model.SerpOffer
import onboarding.OnboardingScreen
import app.startup2.StartupSettingsLinkView
import tracking.trackOfferClick

/**
 * Suivi du clic sur une offre des résultats d'alerte puis ouverture du tunnel de candidature.
 */
internal fun onOfferClicked(navController: k2.l_2): (offer: SerpOffer, index: Int) -> Unit = { offer, index ->
    val type = OffersListType.ALERTS_RESULTS
    trackOfferClick(offer, type, index)
    navController.p(Destinations.Offer.ApplyTunnel(offer.id, type, index, false))
}

/**
 * Unlike alert result clicks, this one records no tracking and passes true instead of false as the
 * last ApplyTunnel argument.
 */
internal fun onCompanyOfferClicked(navController: k2.l_2): (offerId: Int, index: Int) -> Unit = { offerId, index ->
    navController.p(Destinations.Offer.ApplyTunnel(offerId, OffersListType.COMPANY_OFFERS, index, true))
}

/**
 * The composable lambda captures navController so the screen can be passed as argument-free
 * content.
 */
internal fun onboardingContent(navController: k2.l_2): @Composable () -> Unit = {
    OnboardingScreen(navController)
}

internal fun startupSettingsLinkContent(navController: k2.l_2): @Composable () -> Unit = {
    StartupSettingsLinkView(navController)
}
