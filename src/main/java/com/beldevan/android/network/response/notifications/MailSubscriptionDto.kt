package com.beldevan.android.network.response.notifications

import androidx.annotation.Keep

import H5.b_2

import com.beldevan.android.core.models.settings.mails.MailSubscriptionType

import subscriptions.MailSubscription

/**
 * Stores a mail subscription
 * @param subscriptionId    Subscription id
 * @param label             Subscription name to show
 * @param isActive          Active status
 */
@Keep
data class MailSubscriptionDto(
    @b_2("id")    val subscriptionId: MailSubscriptionType,
    val label:        String?,
    val isActive:     Boolean?,
) {
    /**
     * Builds the DTO from a MailSubscription model: its type becomes subscriptionId, while label
     * and active status carry over field for field.
     */
    constructor(model: MailSubscription) : this(
        subscriptionId = model.type,
        label = model.label,
        isActive = model.isActive
    )
}
