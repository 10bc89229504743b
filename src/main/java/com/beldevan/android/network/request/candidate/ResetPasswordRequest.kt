/*
 * Pairs a token with a new password; both fields are required, non-null strings.
 */
package com.beldevan.android.network.request.candidate

data class ResetPasswordRequest(
    val token: String,
    val newPassword: String
)
