package com.beldevan.android.api.response.company

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every title defaults to null, so an instance can be built with any subset of titles, including
 * none.
 */
data class CompanyMediaTitlesDto(
    @b_2("aLaUne") val featured: String? = null,
    @b_2("avantages") val perks: String? = null,
    @b_2("equipe") val team: String? = null,
    @b_2("nousRejoindre1") val joinUs1: String? = null,
    @b_2("nousRejoindre2") val joinUs2: String? = null,
    @b_2("nousRejoindre3") val joinUs3: String? = null,
    @b_2("processusRecrutement") val hiringProcess: String? = null,
    @b_2("quiSommesNous") val whoAreWe: String? = null,
    @b_2("raisons") val reasons: String? = null,
    @b_2("recrutement") val recruitment: String? = null
)
