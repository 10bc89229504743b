/*
 * Lists push providers; Gson serializes each one by its annotated string value instead of the
 * constant name.
 */
package com.beldevan.android.api.request.device

import com.google.gson.annotations.SerializedName

enum class PushSenderProviderDto {
    @SerializedName("1")
    AZURE_MOBILE_ENGAGEMENT,
    @SerializedName("2")
    WONDERPUSH,
    @SerializedName("3")
    FIREBASE
}
