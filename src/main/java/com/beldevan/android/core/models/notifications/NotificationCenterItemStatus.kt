/*
 * Gives the viewed state of a notification center item, with Gson codes 0 and 1.
 */
package com.beldevan.android.core.models.notifications

import com.google.gson.annotations.SerializedName

enum class NotificationCenterItemStatus {
    @SerializedName("0") NOT_VIEWED,
    @SerializedName("1") VIEWED
}
