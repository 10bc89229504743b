/*
 * Follow-up after an offer response: a redirection type and bounce data, both nullable, so a
 * missing key leaves either null.
 */
package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName
import com.beldevan.android.api.response.bounce.GetBounceSelveNixResponse

data class GetOfferResponseFollowUpResponse(
    @SerializedName("redirectionPage")
    val redirectionPage: RedirectOfferResponseFollowUpTypeDto?,
    @SerializedName("bounceSelveNix")
    val bounceSelveNix: GetBounceSelveNixResponse?
)
