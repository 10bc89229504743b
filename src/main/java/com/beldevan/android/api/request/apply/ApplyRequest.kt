/*
 * Holds what is sent to apply to an offer: offer ids, applicant details, cover letter, and
 * optional file, metadata and external tokens.
 */
package com.beldevan.android.api.request.apply

data class ApplyRequest(
    val offerId: Int,
    val offerIdApplication: Int,
    val channelType: Int,
    val typeResponse: Int,
    val userCreationOrigin: Int,
    val name: String,
    val firstName: String,
    val email: String,
    val coverLetter: String,
    val fileHash: String?,
    val fileId: Int?,
    val isWithoutCV: Boolean,
    val fileName: String?,
    val metaData: String?,
    val externalTokens: List<ExternalTokenDto>?,
)
