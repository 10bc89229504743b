/*
 * Wraps a list of mail subscription entries sent together.
 */
package com.beldevan.android.api.request.notifications

import com.beldevan.android.api.response.notifications.MailSubscriptionDto

data class SetNotificationsStatusRequest(
    val items: List<MailSubscriptionDto>
)
