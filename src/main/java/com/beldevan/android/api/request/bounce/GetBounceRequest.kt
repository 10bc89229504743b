/*
 * Pairs a string unique id with an integer offer id value.
 */
package com.beldevan.android.api.request.bounce

data class GetBounceRequest(
    val uniqueId: String,
    val offerId: Int,
)
