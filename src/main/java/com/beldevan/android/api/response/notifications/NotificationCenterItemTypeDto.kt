package com.beldevan.android.api.response.notifications

import com.google.gson.annotations.SerializedName as b_2

/**
 * Annotation strings match declaration order from 0; keep them unique when adding types.
 */
enum class NotificationCenterItemTypeDto {
    @b_2("0")
    PUSH,

    @b_2("1")
    CV_VIEWED,

    @b_2("2")
    RESPONSE_VIEWED,

    @b_2("3")
    WEEKLY
}
