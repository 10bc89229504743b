package com.beldevan.android.network.response.company

import com.google.gson.annotations.SerializedName as b_2

/**
 * Media section titles from the raw API response, keyed by their French JSON names.
 */
data class CompanyMediaTitlesDto(
    @field:b_2("aLaUne") val featured: String? = null,
    @field:b_2("avantages") val perks: String? = null,
    @field:b_2("equipe") val team: String? = null,
    @field:b_2("nousRejoindre1") val joinUs1: String? = null,
    @field:b_2("nousRejoindre2") val joinUs2: String? = null,
    @field:b_2("nousRejoindre3") val joinUs3: String? = null,
    @field:b_2("processusRecrutement") val hiringProcess: String? = null,
    @field:b_2("quiSommesNous") val whoAreWe: String? = null,
    @field:b_2("raisons") val reasons: String? = null,
    @field:b_2("recrutement") val recruitment: String? = null,
)
