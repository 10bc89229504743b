/*
 * Holds the single profile origin, which Gson writes as string "34".
 */
package com.beldevan.android.api.request.candidate

import com.google.gson.annotations.SerializedName

enum class CreateProfileOriginDto {
    @SerializedName("34")
    ONBOARDING,
}
