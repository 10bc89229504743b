/*
 * Gson fills subscriptionId from the JSON "id" field and decodes it as a MailSubscriptionTypeDto
 * constant.
 */
package com.beldevan.android.api.response.notifications

import com.google.gson.annotations.SerializedName

data class MailSubscriptionDto(
    @SerializedName("id")
    val subscriptionId: MailSubscriptionTypeDto,
    val label: String?,
    val isActive: Boolean?
)
