package com.beldevan.android.api.response.redirection

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each entry's value repeats the number in its annotation string, so keep the two equal when
 * adding entries. Numbers run 0 to 56 with no gaps in declaration order, so value also equals
 * ordinal, but only while entries stay in this order. The next new entry would take 57 at the end.
 */
enum class RedirectionDestinationDto(val value: Int) {
    @b_2("0")
    LISTE_OFFRES(0),

    @b_2("1")
    NEWSLETTER(1),

    @b_2("2")
    ALERTES(2),

    @b_2("3")
    OFFRES_SAUVEGARDEES(3),

    @b_2("4")
    RESUME_CV(4),
    @b_2("5")
    DEPOT_CV_2(5),

    @b_2("6")
    DESINSCRIPTION_PUSH_CONSULTATION_CV(6),
    @b_2("7")
    DESINSCRIPTION_PUSH_OFFRE(7),
    @b_2("8")
    MODIFICATION_ALERTE(8),
    @b_2("9")
    COMPTE(9),
    @b_2("10")
    DESINSCRIPTION_NEWSLETTER(10),

    @b_2("11")
    VALIDATION_CREATION_AUTOMATIQUE_COMPTE(11),
    @b_2("12")
    VALIDATION_CREATION_AUTOMATIQUE_COMPTE_APRES_RELANCE(12),
    @b_2("13")
    VALIDATION_CREATION_AUTOMATIQUE_COMPTE_AVANT_EXPIRATION(13),
    @b_2("14")
    MODIFICATION_CV_APRES_RELANCE_1(14),
    @b_2("15")
    MODIFICATION_CV_APRES_RELANCE_2(15),

    @b_2("16")
    DESINSCRIPTION_QUESTIONNAIRE(16),
    @b_2("17")
    DESINSCRIPTION_PENDING_RO(17),
    @b_2("18")
    REBOND_POLE_EMPLOI(18),
    @b_2("19")
    CREATION_MDP(19),
    @b_2("20")
    CONNECTION_AUTO(20),
    @b_2("21")
    UNSUBSCRIBE_SERVICE(21),
    @b_2("22")
    CREATION_CV_EXTERNE(22),
    @b_2("23")
    SMART_APPLY_EMAIL_REDIRECT(23),
    @b_2("24")
    RESPONSE_OFFER_URL_REDIRECT(24),

    @b_2("25")
    CONFIRM_INTERMEDIATION(25),
    @b_2("26")
    DESINSCRIPTION_PUSH_INTERMEDIATION(26),
    @b_2("27")
    ACTIVE_CV_CVTK(27),

    @b_2("28")
    CONFIRMATION_SUPPRESSION_COMPTE(28),

    @b_2("29")
    DELETE_ALERT(29),
    @b_2("30")
    PLAY_ALERT(30),

    @b_2("31")
    SMART_APPLY_EXPIRED_OFFER(31),
    @b_2("32")
    DEMI_RO_SEND_CV(32),

    @b_2("33")
    VALIDATION_OPT_IN_ONE_CLICK(33),
    @b_2("34")
    DESINSCRIPTION_FORMATION(34),

    @b_2("35")
    REDIRECT_LIEN_SPONSO(35),

    @b_2("36")
    UNSUBSCRIBE_ALL_NOTIFICATIONS(36),

    @b_2("37")
    SMART_APPLY_ALREADY_APPLIED(37),

    @b_2("38")
    SUBSCRIBE_TO_XJOB_OFFERS(38),

    @b_2("39")
    PROFIL_RECHERCHE(39),
    @b_2("40")
    PROFIL_SITUATION(40),
    @b_2("41")
    PROFIL_CV(41),
    @b_2("42")
    PROFIL_ACCUEIL(42),

    @b_2("43")
    DESINSCRIPTION_OPTIMISATION_RECHERCHE(43),

    @b_2("44")
    CREATION_ALERTE_QUALIFIEE(44),

    @b_2("45")
    VALIDATION_COMPTE(45),
    @b_2("46")
    DESINSCRIPTION_PUSH_OFFRE_INTERIM(46),
    @b_2("47")
    DESINSCRIPTION_INFOS_EMPLOI(47),
    @b_2("48")
    REDIRECT_SUGGESTION_METIER_RECHERCHE(48),

    @b_2("49")
    OFFERS_RECOMMENDED(49),
    @b_2("50")
    OFFERS_BOOKMARKED(50),
    @b_2("51")
    OFFERS_APPLIED(51),
    @b_2("52")
    ABONNEMENTS(52),

    @b_2("53")
    RO_URL_FINALISATION(53),

    @b_2("54")
    SUIVI_CANDIDATURE_RELANCE_INACTIF(54),

    @b_2("55")
    SUIVI_CANDIDATURE_ENTRETIEN(55),
    /**
     * The trailing comma after the last entry is valid Kotlin, so new entries can follow without
     * editing this line.
     */
    @b_2("56")
    SUIVI_CANDIDATURE(56),
}
