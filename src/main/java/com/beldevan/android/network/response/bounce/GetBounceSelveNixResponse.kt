/*
 * Carries the next bounce step with the applicant's details, cover letter, file and a list of
 * offers.
 */
package com.beldevan.android.network.response.bounce

import com.beldevan.android.core.models.bounce.BounceType
import com.beldevan.android.network.response.offer.OfferDto

/**
 * Email, fileId and fileName are var, so they can be changed after parsing.
 */
data class GetBounceSelveNixResponse(
    val nextBounceType: BounceType,
    val originOfferId: Int?,
    val originOfferTitle: String,
    val originOfferApplication: Int?,
    var email: String?,
    val name: String?,
    val firstName: String?,
    val coverLetter: String?,
    var fileId: Int,
    var fileName: String?,
    val offersList: List<OfferDto>,
    val transactionType: String?,
)
