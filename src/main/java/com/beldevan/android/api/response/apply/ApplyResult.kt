/*
 * Records one offer's response id and whether applying to it succeeded.
 */
package com.beldevan.android.api.response.apply

data class ApplyResult(
    val idOffer: Int,
    val idOfferResponse: Int,
    val isSuccess: Boolean
)
