/*
 * Holds one offer's outcome, with its response id and success flag.
 */
package com.beldevan.android.network.response.apply

data class ApplyResult(
    val idOffer: Int,
    val idOfferResponse: Int,
    val isSuccess: Boolean
)
