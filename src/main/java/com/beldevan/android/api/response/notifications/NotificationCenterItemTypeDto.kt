/*
 * Decodes a notification-center entry's kind from the codes "0" to "3", using each constant's
 * SerializedName.
 */
package com.beldevan.android.api.response.notifications

import com.google.gson.annotations.SerializedName

enum class NotificationCenterItemTypeDto {
    @SerializedName("0")
    PUSH,

    @SerializedName("1")
    CV_VIEWED,

    @SerializedName("2")
    RESPONSE_VIEWED,

    @SerializedName("3")
    WEEKLY
}
