/*
 * Groups an offer response id, a channel type, and a file's hash and original name.
 */
package com.beldevan.android.network.request.offerResponse

data class UpdateOfferResponseResumeRequestDTO(
    val offerResponseId: Int,
    val channelType: Int,
    val fileHash: String,
    val originalFileName: String
)
