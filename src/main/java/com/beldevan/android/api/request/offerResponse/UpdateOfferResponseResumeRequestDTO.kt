package com.beldevan.android.api.request.offerResponse

/**
 * Request DTO for updating an existing offer response.
 *
 * @property offerResponseId The unique identifier of the offer response to update.
 *
 * @property channelType The offer response channel type.
 *
 * @property fileHash Optional hash of the associated resume.
 */
data class UpdateOfferResponseResumeRequestDTO(
    val offerResponseId: Int,
    val channelType: Int,
    val fileHash: String? = null,
    val originalFileName: String? = null,
    val fileId: Int? = null,
)
