package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName as b_2
import java.time.LocalDateTime

/**
 * Every field is nullable, so a token missing any part still loads. dateGeneration is a
 * LocalDateTime and carries no time zone.
 */
data class RedirectionTokenDto(
    @b_2("Mail")
    val mail: String?,
    @b_2("LoginToken")
    val loginToken: String?,
    @b_2("CampaignId")
    val campaignId: String?,
    @b_2("Params")
    val params: String?,
    @b_2("DateGeneration")
    val dateGeneration: LocalDateTime?,
    @b_2("Origine")
    val origin: RedirectionOriginDto?,
    @b_2("Destination")
    val destination: RedirectionDestinationDto?
)
