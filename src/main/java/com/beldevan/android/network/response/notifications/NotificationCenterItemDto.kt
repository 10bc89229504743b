package com.beldevan.android.network.response.notifications

import androidx.annotation.Keep

import com.beldevan.android.core.models.notifications.NotificationCenterItemStatus
import com.beldevan.android.core.models.notifications.NotificationCenterItemType

import java.time.LocalDateTime

/**
 * Stores a notification center item
 * @param content         Sub-text
 * @param destinationId   Id used for the endpoint or to show the right page
 * @param sendDate        Date the notification was sent
 * @param companyName     Company name
 * @param companyLogo     Company logo
 * @param status          Status (enum values - see [NotificationCenterItemStatus])
 */
@Keep
data class NotificationCenterItemDto(
    val id:               String?,
    val type:             NotificationCenterItemType?,
    val content:          String?,
    val destinationId:    Int?,
    val sendDate:         LocalDateTime?,
    val companyName:      String?,
    val companyLogo:      String?,
    val status:           NotificationCenterItemStatus?
)
