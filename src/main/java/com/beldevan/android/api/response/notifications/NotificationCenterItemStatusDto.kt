package com.beldevan.android.api.response.notifications

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only two states exist; a null status on an item is neither of them.
 */
enum class NotificationCenterItemStatusDto {
    @b_2("0")
    NOT_VIEWED,

    @b_2("1")
    VIEWED
}
