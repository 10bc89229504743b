/*
 * Renders one response card by index, with a tap action that opens that response's detail screen.
 */
package ui.responses.myresponses

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.offers.ui2.OfferResponseCard
import app.offer.response.OfferResponse

class ResponseItemsContent(
    private val items: List<OfferResponse>,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, idx: Int) {
        OfferResponseCard(
            response = items[idx],
            onTapOpen = remember(navController) { OpenResponseDetailAction(navController) }
        )
    }
}
