/*
 * Holds the titles of a company's media sections as read from JSON, with Gson mapping each French
 * key onto an English-named property; every title is nullable and defaults to null, so an absent
 * key leaves that title unset.
 */
package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName

data class CompanyMediaTitlesDto(
    @SerializedName("aLaUne") val featured: String? = null,
    @SerializedName("avantages") val perks: String? = null,
    @SerializedName("equipe") val team: String? = null,
    @SerializedName("nousRejoindre1") val joinUs1: String? = null,
    @SerializedName("nousRejoindre2") val joinUs2: String? = null,
    @SerializedName("nousRejoindre3") val joinUs3: String? = null,
    @SerializedName("processusRecrutement") val hiringProcess: String? = null,
    @SerializedName("quiSommesNous") val whoAreWe: String? = null,
    @SerializedName("raisons") val reasons: String? = null,
    @SerializedName("recrutement") val recruitment: String? = null
)
