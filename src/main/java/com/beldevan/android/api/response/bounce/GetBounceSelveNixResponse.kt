/*
 * Holds the next bounce step, origin offer, applicant contact and file fields, plus a SerpOfferDto
 * list.
 */
package com.beldevan.android.api.response.bounce

import com.beldevan.android.api.response.offer.SerpOfferDto

/**
 * email, fileId and fileName stay mutable after construction.
 */
data class GetBounceSelveNixResponse(
    val nextBounceType: BounceTypeDto,
    val originOfferId: Int?,
    val originOfferTitle: String,
    val originOfferApplication: Int?,
    var email: String?,
    val name: String?,
    val firstName: String?,
    val coverLetter: String?,
    var fileId: Int,
    var fileName: String?,
    val offersList: List<SerpOfferDto>,
    val transactionType: String?,
)
