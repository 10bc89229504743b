/*
 * Carries an onboarding profile-creation result: success flag, new candidate id and login
 * authorization.
 */
package com.beldevan.android.network.response.candidate

import com.beldevan.android.network.response.auth.LoginResponse

data class CreateProfileOnboardingResponse(
    val isSuccess: Boolean,
    val idCandidate: Int,
    val authorization: LoginResponse,
)
