package com.beldevan.android.core.models.notifications

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Only two keys exist: NOT_VIEWED is 0 and VIEWED is 1.
 */
enum class NotificationCenterItemStatus {
    @FieldKey("0") NOT_VIEWED,
    @FieldKey("1") VIEWED
}
