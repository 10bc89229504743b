/*
 * Handles a tap on a search-result offer as a plain function value. It logs the click with its
 * list origin and position, then navigates to that offer's apply tunnel with the same list type
 * and position.
 */
package app.jobs.filters

import androidx.navigation.NavController
import app.offer.model.SerpOffer
import app.tracking2.logOfferClick
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.ui.compose.navigation.Destinations

class SearchResultCallback(private val navController: NavController) : (SerpOffer, Int) -> Unit {
        override fun invoke(offer: SerpOffer, currentPosition: Int) {
            val listType = OffersListType.SEARCH_RESULTS
            logOfferClick(
                    offer = offer,
                    origin = listType,
                    position = currentPosition
            )
            navController.navigate(
                    Destinations.Offer.ApplyTunnel(offer.offerId, listType, currentPosition, false),
            )
        }
    }
