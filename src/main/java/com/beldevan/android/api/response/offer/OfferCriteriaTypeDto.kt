/*
 * Maps each criterion-type string in JSON to a constant through Gson's @SerializedName, so
 * constant names can differ from the wire strings, as EXP_CAND does from "ExpCand". Gson's enum
 * adapter reads a string matching no entry as null, which the nullable type field of
 * OfferCriteriaDto can hold.
 */
package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName

enum class OfferCriteriaTypeDto {
    @SerializedName("Rse_Label")
    RSE_LABEL,

    @SerializedName("Dispo")
    DISPO,

    @SerializedName("Teletravail")
    TELETRAVAIL,

    @SerializedName("Niveau")
    NIVEAU,

    @SerializedName("Management")
    MANAGEMENT,

    @SerializedName("Competence")
    COMPETENCE,

    @SerializedName("Experience")
    EXPERIENCE,

    @SerializedName("Contrat")
    CONTRAT,

    @SerializedName("Type_Entr")
    TYPE_ENTR,

    @SerializedName("Metier")
    METIER,

    @SerializedName("Temps_trav")
    TEMPS_TRAV,

    @SerializedName("ExpCand")
    EXP_CAND,

    @SerializedName("Sfonction")
    SFONCTION,

    @SerializedName("Domaine")
    DOMAINE,

    @SerializedName("Secteur")
    SECTEUR,

    @SerializedName("Fonction")
    FONCTION,

    @SerializedName("Certif")
    CERTIF,

    @SerializedName("Salaire")
    SALAIRE,

    @SerializedName("Reac_Recrut")
    REAC_RECRUT,

    @SerializedName("MetierSEO")
    METIER_SEO,
}
