package com.beldevan.android.core.models.offer

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Keys keep their exact mixed case and underscores, e.g. "ExpCand" for EXP_CAND, so they cannot be
 * derived from the constant names.
 */
enum class OfferCriteriaType {
    @FieldKey("Rse_Label")
    RSE_LABEL,
    @FieldKey("Dispo")
    DISPO,
    @FieldKey("Teletravail")
    TELETRAVAIL,
    @FieldKey("Niveau")
    NIVEAU,
    @FieldKey("Management")
    MANAGEMENT,
    @FieldKey("Competence")
    COMPETENCE,
    @FieldKey("Experience")
    EXPERIENCE,
    @FieldKey("Contrat")
    CONTRAT,
    @FieldKey("Type_Entr")
    TYPE_ENTR,
    @FieldKey("Metier")
    METIER,
    @FieldKey("Temps_trav")
    TEMPS_TRAV,
    @FieldKey("ExpCand")
    EXP_CAND,
    @FieldKey("Sfonction")
    SFONCTION,
    @FieldKey("Domaine")
    DOMAINE,
    @FieldKey("Secteur")
    SECTEUR,
    @FieldKey("Fonction")
    FONCTION,
    @FieldKey("Certif")
    CERTIF,
    @FieldKey("Salaire")
    SALAIRE,
    @FieldKey("Reac_Recrut")
    REAC_RECRUT,
    /**
     * This key has no underscore, unlike the constant name.
     */
    @FieldKey("MetierSEO")
    METIER_SEO
}
