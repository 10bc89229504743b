/*
 * Holds one notification-center entry decoded from JSON. Every field is nullable, and type and
 * status are decoded through their code-based enums.
 */
package com.beldevan.android.api.response.notifications

import java.time.LocalDateTime

data class NotificationCenterItemDto(
    val id: String?,
    val type: NotificationCenterItemTypeDto?,
    val content: String?,
    val destinationId: Int?,
    val sendDate: LocalDateTime?,
    val companyName: String?,
    val companyLogo: String?,
    val status: NotificationCenterItemStatusDto?
)
