/*
 * Binds the offer view model and bookmark state up front, so onTapBookmark can be passed as a
 * one-argument function.
 */
package app.offers.detail

import androidx.compose.runtime.MutableState
import app.offer.model.SerpOffer
import com.beldevan.android.vm.offers.OfferDetailViewModel

class OnTapBookmarkRef(private val viewModel: OfferDetailViewModel, private val bookmarkState: MutableState<Boolean>) : Function1<SerpOffer, Unit> {
    override fun invoke(p1: SerpOffer) { onTapBookmark(viewModel, bookmarkState, p1) }
}
