package com.beldevan.android.api.response.offer

/**
 * Each annotation literal is spelled independently of its constant name, for example "ExpCand" for
 * EXP_CAND and "Temps_trav" for TEMPS_TRAV.
 */
enum class OfferCriteriaTypeDto {
    @W5.b_2("Rse_Label")
    RSE_LABEL,

    @W5.b_2("Dispo")
    DISPO,

    @W5.b_2("Teletravail")
    TELETRAVAIL,

    @W5.b_2("Niveau")
    NIVEAU,

    @W5.b_2("Management")
    MANAGEMENT,

    @W5.b_2("Competence")
    COMPETENCE,

    @W5.b_2("Experience")
    EXPERIENCE,

    @W5.b_2("Contrat")
    CONTRAT,

    @W5.b_2("Type_Entr")
    TYPE_ENTR,

    @W5.b_2("Metier")
    METIER,

    @W5.b_2("Temps_trav")
    TEMPS_TRAV,

    @W5.b_2("ExpCand")
    EXP_CAND,

    @W5.b_2("Sfonction")
    SFONCTION,

    @W5.b_2("Domaine")
    DOMAINE,

    @W5.b_2("Secteur")
    SECTEUR,

    @W5.b_2("Fonction")
    FONCTION,

    @W5.b_2("Certif")
    CERTIF,

    @W5.b_2("Salaire")
    SALAIRE,

    @W5.b_2("Reac_Recrut")
    REAC_RECRUT,

    @W5.b_2("MetierSEO")
    METIER_SEO,
}
