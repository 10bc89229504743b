/*
 * Names the kinds of criteria attached to an offer, read by Gson from the keys in the annotations.
 * Keys are matched as exact, case-sensitive strings, so "Type_Entr" gives TYPE_ENTR and
 * "MetierSEO" gives METIER_SEO, while "type_entr" matches none of the keys. The enum declares no
 * values or methods.
 */
package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName

enum class OfferCriteriaType {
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
    METIER_SEO
}
