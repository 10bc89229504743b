/*
 * Holds an email for password retrieval; idChannel defaults to the string "37".
 */
package com.beldevan.android.api.request.candidate

data class RetrievePasswordRequest(
    val email: String,
    val idChannel: String = "37"
)
