/*
 * Models the rows of an offers list: a fraud warning, an offer, a notification opt-in prompt and a
 * masked-offers count label, each with a string key.
 */
package app.offers.viewmodel

import app.offer.model.SerpOffer

sealed class OfferListItem {
    abstract val key: String
    data class WarningFraudItem(
        val onTapClose: (() -> Unit)?,
    ) : OfferListItem() {
        /**
         * This key is the class name, so two rows of this kind would share a key.
         */
        override val key: String get() = WarningFraudItem::class.java.name
    }

    data class OfferItem(
        val offer: SerpOffer,
    ) : OfferListItem() {
        override val key: String get() = offer.offerId.toString()

        /**
         * The hash uses only the offer id while equals compares the whole offer, so equal items
         * still share a hash.
         */
        override fun hashCode(): Int = offer.offerId
    }

    data class OptinNotificationsItem(
        val onTapClose: () -> Unit,
        val onTapOptinNotification: () -> Unit,
        val onTapOptOutNotification: () -> Unit
    ) : OfferListItem() {
        override val key: String get() = OptinNotificationsItem::class.java.name
    }

    data class MaskedOffersLabelItem(val count: Int) : OfferListItem() {
        override val key: String get() = MaskedOffersLabelItem::class.java.name
    }
}
