/*
 * Adapts a one-argument callback to view model calls. Kind 0 casts the owner to
 * OfferDetailViewModel and toggles a like flag held in a MutableState. Any other kind toggles a
 * mail subscription on MailsSubscriptionsViewModel.
 */
package app.offers.detail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.offer.model.SerpOffer
import app.settings.MailsSubscriptionsViewModel
import com.beldevan.android.vm.offers.OfferDetailViewModel
import mail.subscription.MailSubscription

/** Single-argument callbacks for the offer detail screen and the mail subscriptions; [kind] selects the action. */
class OfferActionLambda(
    private val owner: ViewModel,
    private val argument: Any,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Kind 0 passes on the view model's current detail offer, not p1, but p1 must still be a
        // SerpOffer or the cast throws. Likewise, the other branch needs a Boolean p1 but toggles
        // the argument's subscription type.
        when (kind) {
            0 -> toggleLike(
                owner as OfferDetailViewModel,
                argument as MutableState<Boolean>,
                (p1 as SerpOffer).let { owner.currentDetail.offer }
            )
            else -> (owner as MailsSubscriptionsViewModel).toggleSubscription(
                (p1 as Boolean).let { (argument as MailSubscription).subscriptionType }
            )
        }
    }
}
