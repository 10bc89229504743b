/*
 * Maps the onboarding profile-creation origin to Gson code 34.
 */
package com.beldevan.android.core.models.candidate

import com.google.gson.annotations.SerializedName

enum class CreateProfileOrigin {
    @SerializedName("34") ONBOARDING
}
