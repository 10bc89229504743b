package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName

/**
 * Permet d'identifier si l'offre est:
 *                  - SmartAply
 *                  - SmartAplyV2
 *                  - Url (redirection vers un autre site)
 *                  - Url avec formulaire (redirection vers un autre site + formulaire)
 *                  - Flux (code externe)
 */
enum class TypeResponse(val value: Int) {
    /**
     * Keys run 0 to 8 and each matches value, e.g. SMART_APPLY is key "4" and value 4. NONE takes
     * 0, which no other constant uses.
     */
    @SerializedName("0") NONE(0),
    /**
     * L'offre est ouverte avec un formulaire
     */
    @SerializedName("1") FORM(1),
    /**
     * L'offre redirige vers un autre site
     */
    @SerializedName("2") URL(2),
    /**
     * L'offre ATS
     */
    @SerializedName("3") ATS(3),
    /**
     * L'offre est une SmartApply
     */
    @SerializedName("4") SMART_APPLY(4),
    /**
     * L'offre non web
     */
    @SerializedName("5") NON_WEB(5),
    /**
     * L'offre est une SmartApply v2
     */
    @SerializedName("6") SMART_APPLY_V2(6),
    /**
     * L'offre de flux
     */
    @SerializedName("7") FLUX(7),
    /**
     * L'offre de type Url_Form
     */
    @SerializedName("8") URL_WITH_FORM(8)
}
