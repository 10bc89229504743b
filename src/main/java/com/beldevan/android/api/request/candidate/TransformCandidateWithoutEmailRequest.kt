/*
 * Supplies email and password; channel defaults to the Int 37 unless given.
 */
package com.beldevan.android.api.request.candidate

data class TransformCandidateWithoutEmailRequest(
    val email: String,
    val password: String,
    val channel: Int = 37
)
