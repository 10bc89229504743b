package com.beldevan.android.core.models.settings.mails

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each constant carries a distinct string, "0" to "8" in declaration order. Keep them unique when
 * adding one.
 */
enum class MailSubscriptionType {
    @b_2("0")
    AUTOSUGGEST,

    @b_2("1")
    CV_VIEW,

    @b_2("2")
    AUTOSUGGEST_INTERIM,

    @b_2("3")
    ACTU,

    @b_2("4")
    OFFER_RESPONSE_FOLLOWUP,

    @b_2("5")
    ASK_SHOW_CV,

    @b_2("6")
    NEWSLETTER,

    @b_2("7")
    FORMATION,

    @b_2("8")
    OPTIMIZE_SEARCH_JOB
}
