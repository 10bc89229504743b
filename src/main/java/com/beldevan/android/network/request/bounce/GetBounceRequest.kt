/*
 * Immutable pair of a unique id and an offer id; data class equality compares both fields.
 */
package com.beldevan.android.network.request.bounce

data class GetBounceRequest(
    val uniqueId: String,
    val offerId: Int
)
