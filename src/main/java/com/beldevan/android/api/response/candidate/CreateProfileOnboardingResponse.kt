/*
 * Bundles a success flag, a candidate id and a login result in one response.
 */
package com.beldevan.android.api.response.candidate

import com.beldevan.android.api.response.auth.LoginResponse

data class CreateProfileOnboardingResponse(
    val isSuccess: Boolean,
    val idCandidate: Int,
    val authorization: LoginResponse,
)
