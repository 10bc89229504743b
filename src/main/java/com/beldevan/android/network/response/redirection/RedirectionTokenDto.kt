package com.beldevan.android.network.response.redirection

import com.google.gson.annotations.SerializedName as b_2

import com.beldevan.android.core.models.redirection.token.RedirectionDestination
import com.beldevan.android.core.models.redirection.token.RedirectionOrigin

import java.time.LocalDateTime

/**
 * All fields are nullable. Annotated names are capitalized, and origin uses "Origine".
 * dateGeneration holds no time zone or offset.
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
    val origin: RedirectionOrigin?,
    @b_2("Destination")
    val destination: RedirectionDestination?,
)
