/*
 * Lists the redirection destinations, each mapped by Gson from its serialized code and also
 * carrying that code as value. Gson reads and writes only the @SerializedName string, so value and
 * the annotation must be kept equal by hand; in every constant here they match, and both also
 * equal the declaration position, 0 through 56.
 */
package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName

/**
 * Gson never consults value; it lets code get the integer without parsing the serialized name,
 * e.g. ALERTES.value is 2.
 */
enum class RedirectionDestinationDto(val value: Int) {
    /**
     * Gson's enum adapter reads the token as a string, so both the JSON number 0 and the string
     * "0" map to LISTE_OFFRES, while 0.0 would become "0.0" and match nothing.
     */
    @SerializedName("0")
    LISTE_OFFRES(0),

    @SerializedName("1")
    NEWSLETTER(1),

    @SerializedName("2")
    ALERTES(2),

    @SerializedName("3")
    OFFRES_SAUVEGARDEES(3),

    @SerializedName("4")
    RESUME_CV(4),
    @SerializedName("5")
    DEPOT_CV_2(5),

    @SerializedName("6")
    DESINSCRIPTION_PUSH_CONSULTATION_CV(6),
    @SerializedName("7")
    DESINSCRIPTION_PUSH_OFFRE(7),
    @SerializedName("8")
    MODIFICATION_ALERTE(8),
    @SerializedName("9")
    COMPTE(9),
    @SerializedName("10")
    DESINSCRIPTION_NEWSLETTER(10),

    @SerializedName("11")
    VALIDATION_CREATION_AUTOMATIQUE_COMPTE(11),
    @SerializedName("12")
    VALIDATION_CREATION_AUTOMATIQUE_COMPTE_APRES_RELANCE(12),
    @SerializedName("13")
    VALIDATION_CREATION_AUTOMATIQUE_COMPTE_AVANT_EXPIRATION(13),
    @SerializedName("14")
    MODIFICATION_CV_APRES_RELANCE_1(14),
    @SerializedName("15")
    MODIFICATION_CV_APRES_RELANCE_2(15),

    @SerializedName("16")
    DESINSCRIPTION_QUESTIONNAIRE(16),
    @SerializedName("17")
    DESINSCRIPTION_PENDING_RO(17),
    @SerializedName("18")
    REBOND_POLE_EMPLOI(18),
    @SerializedName("19")
    CREATION_MDP(19),
    @SerializedName("20")
    CONNECTION_AUTO(20),
    @SerializedName("21")
    UNSUBSCRIBE_SERVICE(21),
    @SerializedName("22")
    CREATION_CV_EXTERNE(22),
    @SerializedName("23")
    SMART_APPLY_EMAIL_REDIRECT(23),
    @SerializedName("24")
    RESPONSE_OFFER_URL_REDIRECT(24),

    /**
     * Codes are contiguous, so a new destination takes the next free code in both the annotation
     * and value; existing codes are the wire format and must not be renumbered.
     */
    @SerializedName("25")
    CONFIRM_INTERMEDIATION(25),
    @SerializedName("26")
    DESINSCRIPTION_PUSH_INTERMEDIATION(26),
    @SerializedName("27")
    ACTIVE_CV_CVTK(27),

    @SerializedName("28")
    CONFIRMATION_SUPPRESSION_COMPTE(28),

    @SerializedName("29")
    DELETE_ALERT(29),
    @SerializedName("30")
    PLAY_ALERT(30),

    @SerializedName("31")
    SMART_APPLY_EXPIRED_OFFER(31),
    @SerializedName("32")
    DEMI_RO_SEND_CV(32),

    @SerializedName("33")
    VALIDATION_OPT_IN_ONE_CLICK(33),
    @SerializedName("34")
    DESINSCRIPTION_FORMATION(34),

    @SerializedName("35")
    REDIRECT_LIEN_SPONSO(35),

    @SerializedName("36")
    UNSUBSCRIBE_ALL_NOTIFICATIONS(36),

    @SerializedName("37")
    SMART_APPLY_ALREADY_APPLIED(37),

    @SerializedName("38")
    SUBSCRIBE_TO_XJOB_OFFERS(38),

    @SerializedName("39")
    PROFIL_RECHERCHE(39),
    @SerializedName("40")
    PROFIL_SITUATION(40),
    @SerializedName("41")
    PROFIL_CV(41),
    @SerializedName("42")
    PROFIL_ACCUEIL(42),

    @SerializedName("43")
    DESINSCRIPTION_OPTIMISATION_RECHERCHE(43),

    @SerializedName("44")
    CREATION_ALERTE_QUALIFIEE(44),

    @SerializedName("45")
    VALIDATION_COMPTE(45),
    @SerializedName("46")
    DESINSCRIPTION_PUSH_OFFRE_INTERIM(46),
    @SerializedName("47")
    DESINSCRIPTION_INFOS_EMPLOI(47),
    @SerializedName("48")
    REDIRECT_SUGGESTION_METIER_RECHERCHE(48),

    @SerializedName("49")
    OFFERS_RECOMMENDED(49),
    @SerializedName("50")
    OFFERS_BOOKMARKED(50),
    @SerializedName("51")
    OFFERS_APPLIED(51),
    @SerializedName("52")
    ABONNEMENTS(52),

    @SerializedName("53")
    RO_URL_FINALISATION(53),

    @SerializedName("54")
    SUIVI_CANDIDATURE_RELANCE_INACTIF(54),

    @SerializedName("55")
    SUIVI_CANDIDATURE_ENTRETIEN(55),
    /**
     * 56 is the highest code; any larger or unlisted code deserializes to null rather than
     * failing, so readers of destination must handle null.
     */
    @SerializedName("56")
    SUIVI_CANDIDATURE(56),
}
