/*
 * Holds one mail subscription's type, display label and whether it is active.
 */
package mail.subscription

import com.beldevan.android.core.models.settings.mails.MailSubscriptionType

data class MailSubscription(
    val subscriptionType: MailSubscriptionType,
    val label: String,
    val isActive: Boolean,
)
