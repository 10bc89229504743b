/*
 * Carries candidate account data for an offer; offerIdApplication defaults to 41 when omitted.
 */
package com.beldevan.android.api.request.apply

data class SaveCandidateAccountRequest(
    val offerId: Int,
    val offerIdApplication: Int = 41,
    val channelType: Int,
    val origin: Int,
    val name: String,
    val firstName: String,
    val email: String,
)
