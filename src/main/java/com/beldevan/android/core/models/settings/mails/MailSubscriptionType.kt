/*
 * Mail subscription kinds that Gson reads and writes as the numeric string in each annotation, not
 * as the constant name. Renaming or reordering constants therefore leaves the serialized value
 * unchanged.
 */
package com.beldevan.android.core.models.settings.mails

import com.google.gson.annotations.SerializedName

enum class MailSubscriptionType {
    @SerializedName("0")
    AUTOSUGGEST,

    @SerializedName("1")
    CV_VIEW,

    @SerializedName("2")
    AUTOSUGGEST_INTERIM,

    @SerializedName("3")
    ACTU,

    @SerializedName("4")
    OFFER_RESPONSE_FOLLOWUP,

    @SerializedName("5")
    ASK_SHOW_CV,

    @SerializedName("6")
    NEWSLETTER,

    @SerializedName("7")
    FORMATION,

    @SerializedName("8")
    OPTIMIZE_SEARCH_JOB
}
