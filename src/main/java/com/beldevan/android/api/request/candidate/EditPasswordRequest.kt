/*
 * Carries the current and the replacement password for a password change.
 */
package com.beldevan.android.api.request.candidate

data class EditPasswordRequest(
    val oldPassword: String,
    val newPassword: String,
)
