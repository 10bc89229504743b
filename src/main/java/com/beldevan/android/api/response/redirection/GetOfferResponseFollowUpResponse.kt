package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName as b_2
import com.beldevan.android.api.response.bounce.GetBounceSelveNixResponse

/**
 * Both parts are nullable: either, both or neither may be present.
 */
data class GetOfferResponseFollowUpResponse(
    @b_2("redirectionPage")
    val redirectionPage: RedirectOfferResponseFollowUpTypeDto?,
    @b_2("bounceSelveNix")
    val bounceSelveNix: GetBounceSelveNixResponse?
)
