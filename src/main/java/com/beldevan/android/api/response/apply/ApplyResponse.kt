/*
 * Holds one apply call's result: new-account flag, optional login result and per-offer outcomes.
 */
package com.beldevan.android.api.response.apply

import com.beldevan.android.api.response.auth.LoginResponse

data class ApplyResponse(
    val isNewAccount: Boolean,

    val authorizationResult: LoginResponse?,

    val offerResponses: List<ApplyResult>?
)
