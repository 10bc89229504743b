/*
 * Lists push providers, which Gson reads and writes as the codes 1 to 3.
 */
package com.beldevan.android.core.models.device

import com.google.gson.annotations.SerializedName

enum class PushSenderProvider {
    @SerializedName("1") AZURE_MOBILE_ENGAGEMENT,
    @SerializedName("2") WONDERPUSH,
    @SerializedName("3") FIREBASE
}
