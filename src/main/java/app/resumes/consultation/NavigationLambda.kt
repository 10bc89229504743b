package app.resumes.consultation

import app.offer.model.SerpOffer
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.ui.compose.navigation.Destinations
import androidx.navigation.NavController

/**
 * Implements a two-argument function type, so an instance can be passed wherever a handler taking
 * an offer and a row index is expected.
 */
class NavigationLambda(
    private val navController: NavController,
): Function2<SerpOffer, Int, Unit> {
    override fun invoke(offer: SerpOffer, offerIndex: Int) {
        // The click is logged before navigating, with the list type fixed to MY_OFFERS and the
        // tapped row index.
        app.tracking.logOfferClick(offer, OffersListType.MY_OFFERS, offerIndex)


        // Opens the apply tunnel for the offer. It passes the same list type and row index, and
        // marks the transaction as not coming from an alert.
        navController.navigate(
            Destinations.Offer.ApplyTunnel(
                offerId = offer.offerId,
                fromListType = OffersListType.MY_OFFERS,
                userTappedOnRowIndex = offerIndex,
                isAlertTransaction = false

            )
        )
    }
}
