package app.offers.detail

import androidx.navigation.NavController
import app.tracking2.logOfferClick
import com.beldevan.android.core.models.offer.OffersListType
import app.offer.model.SerpOffer
import com.beldevan.android.ui.compose.navigation.Destinations

/**
 * Tracks a tap on a last seen offer and opens its apply tunnel.
 */
class OfferTapHandler(private val navController: NavController) : Function2<SerpOffer, Int, Unit> {
    override fun invoke(offer: SerpOffer, position: Int) {
        // The click is logged with the same list type and position that are passed to the apply
        // tunnel.
        logOfferClick(offer, OffersListType.LAST_SEEN_OFFERS, position)
        navController.navigate(Destinations.Offer.ApplyTunnel(offer.offerId, OffersListType.LAST_SEEN_OFFERS, position, false))
    }
}
