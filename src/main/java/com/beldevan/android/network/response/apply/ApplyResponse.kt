/*
 * Holds an apply call's response; the login result and the offer result list may both be null.
 */
package com.beldevan.android.network.response.apply

import com.beldevan.android.network.response.auth.LoginResponse

data class ApplyResponse(
    val isNewAccount: Boolean,
    val authorizationResult: LoginResponse?,
    val offerResponses: List<ApplyResult>?
)
