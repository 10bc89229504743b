package com.beldevan.android.api.request.candidate

import W5.b_2

/**
 * The only constant is tagged "34" rather than "0", so here the tag does not follow the ordinal.
 */
enum class CreateProfileOriginDto {
    @b_2("34")
    ONBOARDING,
}
