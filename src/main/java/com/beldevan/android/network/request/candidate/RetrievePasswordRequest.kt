/*
 * Holds the email for a password retrieval request; idChannel defaults to "37".
 */
package com.beldevan.android.network.request.candidate

data class RetrievePasswordRequest(
    val email: String,
    val idChannel: String = "37"
)
