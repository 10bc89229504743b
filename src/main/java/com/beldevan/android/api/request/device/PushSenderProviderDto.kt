package com.beldevan.android.api.request.device

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each constant carries its own annotated string, which does not depend on declaration order.
 */
enum class PushSenderProviderDto {
    @b_2("1")
    AZURE_MOBILE_ENGAGEMENT,
    @b_2("2")
    WONDERPUSH,
    @b_2("3")
    FIREBASE
}
