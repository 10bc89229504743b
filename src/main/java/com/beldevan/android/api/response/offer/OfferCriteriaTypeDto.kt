package com.beldevan.android.api.response.offer

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each annotation literal is spelled independently of its constant name, for example "ExpCand" for
 * EXP_CAND and "Temps_trav" for TEMPS_TRAV.
 */
enum class OfferCriteriaTypeDto {
    @b_2("Rse_Label")
    RSE_LABEL,

    @b_2("Dispo")
    DISPO,

    @b_2("Teletravail")
    TELETRAVAIL,

    @b_2("Niveau")
    NIVEAU,

    @b_2("Management")
    MANAGEMENT,

    @b_2("Competence")
    COMPETENCE,

    @b_2("Experience")
    EXPERIENCE,

    @b_2("Contrat")
    CONTRAT,

    @b_2("Type_Entr")
    TYPE_ENTR,

    @b_2("Metier")
    METIER,

    @b_2("Temps_trav")
    TEMPS_TRAV,

    @b_2("ExpCand")
    EXP_CAND,

    @b_2("Sfonction")
    SFONCTION,

    @b_2("Domaine")
    DOMAINE,

    @b_2("Secteur")
    SECTEUR,

    @b_2("Fonction")
    FONCTION,

    @b_2("Certif")
    CERTIF,

    @b_2("Salaire")
    SALAIRE,

    @b_2("Reac_Recrut")
    REAC_RECRUT,

    @b_2("MetierSEO")
    METIER_SEO,
}
