/*
 * Wraps mail subscription DTOs sent together to set notification statuses.
 */
package com.beldevan.android.network.request.notifications

import com.beldevan.android.network.response.notifications.MailSubscriptionDto

data class SetNotificationsStatusRequest(
  val items: List<MailSubscriptionDto>
)
