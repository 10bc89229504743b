package com.beldevan.android.network.response.notifications

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.beldevan.android.core.models.settings.mails.MailSubscriptionType

import mail.subscription.MailSubscription

/**
 * Stores a mail subscription
 * @param subscriptionId    Subscription id
 * @param label             Subscription name to show
 * @param isActive          Active status
 */
@Keep
data class MailSubscriptionDto(
    @SerializedName("id")    val subscriptionId: MailSubscriptionType,
    val label:        String?,
    val isActive:     Boolean?,
) {
    /**
     * Builds the DTO from a MailSubscription model: its type becomes subscriptionId, while label
     * and active status carry over field for field.
     */
    constructor(model: MailSubscription) : this(
        subscriptionId = model.subscriptionType,
        label = model.label,
        isActive = model.isActive
    )
}
