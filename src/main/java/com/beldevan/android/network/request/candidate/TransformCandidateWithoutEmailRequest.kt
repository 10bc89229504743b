/*
 * Pairs an email and password with a channel that defaults to 37.
 */
package com.beldevan.android.network.request.candidate

data class TransformCandidateWithoutEmailRequest(
    val email: String,
    val password: String,
    val channel: Int = 37
)
