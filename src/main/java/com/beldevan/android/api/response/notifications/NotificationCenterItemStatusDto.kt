/*
 * Decodes a notification's viewed state from the codes "0" and "1".
 */
package com.beldevan.android.api.response.notifications

import com.google.gson.annotations.SerializedName

enum class NotificationCenterItemStatusDto {
    @SerializedName("0")
    NOT_VIEWED,

    @SerializedName("1")
    VIEWED
}
