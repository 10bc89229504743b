/*
 * Describes a redirection token as Gson reads it: mail, login token, campaign, params, generation
 * time, origin and destination, each of which may be missing.
 */
package com.beldevan.android.network.response.redirection

import com.google.gson.annotations.SerializedName

import com.beldevan.android.core.models.redirection.token.RedirectionDestination
import com.beldevan.android.core.models.redirection.token.RedirectionOrigin

import java.time.LocalDateTime

/**
 * The JSON keys are capitalized, and origin is read from "Origine". Renaming a property leaves
 * parsing unchanged, but editing an annotation breaks the mapping.
 */
data class RedirectionTokenDto(
    @SerializedName("Mail")
    val mail: String?,
    @SerializedName("LoginToken")
    val loginToken: String?,
    @SerializedName("CampaignId")
    val campaignId: String?,
    @SerializedName("Params")
    val params: String?,
    @SerializedName("DateGeneration")
    val dateGeneration: LocalDateTime?,
    @SerializedName("Origine")
    val origin: RedirectionOrigin?,
    @SerializedName("Destination")
    val destination: RedirectionDestination?,
)
