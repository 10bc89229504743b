package com.beldevan.android.core.models.notifications

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keys 0 to 3 follow declaration order. A new type needs a new, unused key.
 */
enum class NotificationCenterItemType {
    @FieldKey("0") PUSH,
    @FieldKey("1") CV_VIEWED,
    @FieldKey("2") RESPONSE_VIEWED,
    @FieldKey("3") WEEKLY
}
