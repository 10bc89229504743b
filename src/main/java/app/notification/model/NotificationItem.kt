package app.notification.model

import com.beldevan.android.core.models.notifications.NotificationCenterItemStatus
import com.beldevan.android.core.models.notifications.NotificationCenterItemType
import java.time.LocalDateTime

/** An entry of the notification centre (GetNotificationsHistory). */
data class NotificationItem(
    val notificationId: String,
    val type: NotificationCenterItemType,
    val content: String,
    val destinationId: Int,
    val datetime: LocalDateTime,
    val companyName: String,
    val companyLogo: String,
    val status: NotificationCenterItemStatus,
)
