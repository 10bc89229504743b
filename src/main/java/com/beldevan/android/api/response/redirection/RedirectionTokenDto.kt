/*
 * Redirection token payload whose JSON keys are PascalCase, unlike the camelCase keys of the other
 * models; every field is nullable.
 */
package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Gson has no built-in java.time adapter, so how dateGeneration is parsed depends on adapters
 * registered on the Gson instance.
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
    val origin: RedirectionOriginDto?,
    @SerializedName("Destination")
    val destination: RedirectionDestinationDto?
)
