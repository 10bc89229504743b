/*
 * Bundles a candidate's reply to several offers: identity, cover letter, an optional file
 * reference and optional external tokens.
 */
package com.beldevan.android.api.request.apply

import com.beldevan.android.api.response.offer.TypeResponseDto

/**
 * No property has a default, so callers must pass every value, including offerIdApplication.
 */
data class SelveNixRequest(
    val offersId: List<Int>,
    val offerIdApplication: Int,
    val channelType: Int,
    val typeResponse: TypeResponseDto,
    val userCreationOrigin: Int,
    val name: String,
    val firstName: String,
    val email: String,
    val coverLetter: String,
    val fileHash: String?,
    val fileId: Int?,
    val isWithoutCV: Boolean,
    val fileName: String,
    val idOfferResponseOrigin: Int,
    val externalTokens: List<ExternalTokenDto>?,
)
