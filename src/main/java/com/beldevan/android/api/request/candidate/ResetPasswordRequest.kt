/*
 * Pairs a reset token with the new password it should set.
 */
package com.beldevan.android.api.request.candidate

data class ResetPasswordRequest(
    val token: String,
    val newPassword: String,
)
