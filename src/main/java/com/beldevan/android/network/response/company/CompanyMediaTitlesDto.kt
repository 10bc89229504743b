package com.beldevan.android.network.response.company

import com.google.gson.annotations.SerializedName

/**
 * Media section titles from the raw API response, keyed by their French JSON names.
 */
data class CompanyMediaTitlesDto(
    @field:SerializedName("aLaUne") val featured: String? = null,
    @field:SerializedName("avantages") val perks: String? = null,
    @field:SerializedName("equipe") val team: String? = null,
    @field:SerializedName("nousRejoindre1") val joinUs1: String? = null,
    @field:SerializedName("nousRejoindre2") val joinUs2: String? = null,
    @field:SerializedName("nousRejoindre3") val joinUs3: String? = null,
    @field:SerializedName("processusRecrutement") val hiringProcess: String? = null,
    @field:SerializedName("quiSommesNous") val whoAreWe: String? = null,
    @field:SerializedName("raisons") val reasons: String? = null,
    @field:SerializedName("recrutement") val recruitment: String? = null,
)
