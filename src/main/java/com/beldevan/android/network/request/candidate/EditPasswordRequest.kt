/*
 * Holds the old and the new password as two required, non-null strings.
 */
package com.beldevan.android.network.request.candidate

data class EditPasswordRequest(
    val oldPassword: String,
    val newPassword: String
)
