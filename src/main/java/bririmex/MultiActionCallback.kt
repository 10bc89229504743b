/*
 * Fits two view model actions into one two-argument function type, so either can be passed where
 * an (Any?, Any?) -> Any? is expected. The classId given at construction decides which receiver
 * type is assumed and how both arguments are cast. A wrong receiver or argument type throws
 * ClassCastException. Both branches return Unit.
 */
package bririmex

import androidx.lifecycle.ViewModel
import com.beldevan.android.core.models.offer.OffersListType
import company.CompanyDetailViewModel
import app.search.filters.SearchFiltersSheetViewModel
import app.offer.model.SerpOffer

// Two-argument callback; classId selects which view model action is run.
class MultiActionCallback(
    private val receiver: ViewModel,
    private val classId: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // With classId 1, an offer click is reported for the company offers list. Any other id
        // edits the selected search sectors.
        when (classId) {
            1 -> {
                val offer = obj as SerpOffer
                val intValue = obj2 as Int
                (receiver as CompanyDetailViewModel).requestTracker.onOfferClick(offer, OffersListType.COMPANY_OFFERS, intValue)
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val selectedCard = obj as List<Nothing>
                val booleanValue = obj2 as Boolean
                val viewModel = receiver as SearchFiltersSheetViewModel
                // toMutableList makes a new list, so the sectors held by the current search are
                // not changed in place.
                val cardNames = viewModel.search.sectors.toMutableList()
                // A selected entry is toggled: removed when already chosen, added otherwise.
                if (booleanValue) {
                    cardNames.removeAll(selectedCard.toSet())
                } else {
                    cardNames.addAll(selectedCard)
                }
                // The edited list goes back only through updateSearch, on a copy of the search
                // with the new sectors.
                viewModel.updateSearch(viewModel.search.copy(sectors = cardNames))
                return Unit
            }
        }
    }
}
