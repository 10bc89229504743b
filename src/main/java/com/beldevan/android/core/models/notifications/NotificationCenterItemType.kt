/*
 * Lists the kinds of notification center item, which Gson maps to the codes 0 to 3.
 */
package com.beldevan.android.core.models.notifications

import com.google.gson.annotations.SerializedName

enum class NotificationCenterItemType {
    @SerializedName("0") PUSH,
    @SerializedName("1") CV_VIEWED,
    @SerializedName("2") RESPONSE_VIEWED,
    @SerializedName("3") WEEKLY
}
