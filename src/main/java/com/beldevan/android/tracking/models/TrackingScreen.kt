/*
 * Gives each screen a fixed string label in value, kept apart from the Kotlin constant name.
 * Renaming a constant leaves its label unchanged, while editing a label changes the string that
 * every user of that constant gets. Blank lines group the constants by feature area. Labels mix
 * hyphen, underscore and camel-case styles, so a new label has to be written out exactly rather
 * than derived from its constant name. Every label in the enum is distinct, so a lookup by value
 * would find at most one constant.
 */
package com.beldevan.android.tracking.models

enum class TrackingScreen(val value: String) {
    /**
     * Apply-flow screens; SMART_APPLY_FORM further down reuses APPLY_FORM's label with a suffix
     * added.
     */
    APPLY_FORM("Offre-Candidature-FORM"),
    APPLY_FORM_LETTER_COVER_EDITION("RO_cover_letter_edition"),
    BOUNCE_CREATE_ALERT("Candidature-Rebond-Alerte"),
    BOUNCE_OPTIN_CV("Candidature-Rebond-Cvtk"),
    CONFIRM_MULTI_APPLY("selvenix-confirm"),
    MULTI_APPLY("Candidature-Rebond-Selvenix"),
    MULTI_APPLY_OFFER_RESPONSE_FOLLOW_UP("SuiviCandidature-Selvenix"),
    IMAGE_GALLERY_DETAIL("image_fullscreen"),
    IMAGE_GALLERY("image_gallery"),
    HW_WEB_VIEW("webview"),

    /**
     * Company page screens; the three offer-filter sub-screens each extend the filter label with
     * their own suffix.
     */
    COMPANY_DETAIL_AUGMENTED_CONTENT_PRESENTATION("Page-Entreprise-Augmentee-Presentation"),
    COMPANY_DETAIL_AUGMENTED_CONTENT_OFFER("Page-Entreprise-Augmentee-Offre"),
    COMPANY_DETAIL_CLASSIC("Page-Entreprise-Classique-Offre"),
    COMPANY_DETAIL_HIRING_PROCESS_LIST("company_page_recrutement"),
    COMPANY_DETAIL_OFFER_FILTER("Page-Filtre-Offres-Entreprise"),
    COMPANY_DETAIL_OFFER_FILTER_CATEGORIES("Page-Filtre-Offres-Entreprise-Categories"),
    COMPANY_DETAIL_OFFER_FILTER_CONTRACTS("Page-Filtre-Offres-Entreprise-Contrats"),
    COMPANY_DETAIL_OFFER_FILTER_LOCATIONS("Page-Filtre-Offres-Entreprise-Localisation"),
    COMPANY_DETAIL_PERKS_LIST("company_page_avantages"),

    ACCOUNT_DELETED("confirmation_account_deleted"),
    DELETE_ACCOUNT("delete_ask"),
    FEEDBACK("feedback_account_deleted"),

    /**
     * Several screens come as pairs whose labels differ only by an empty or non-empty suffix, so
     * one screen has two constants.
     */
    HOME_OFFERS_EMPTY("Mes-Offres-vide"),
    HOME_OFFERS_NOT_EMPTY("Mes-Offres-nonVide"),
    CONGRATZ_RECRUITED("Congratz-recruited"),
    NOTIFICATION_CENTER("notification_center"),
    OFFER_DETAIL("Offre-Detail"),
    OFFER_SIMILAR_ERROR("Offre-Similaires-erreur"),
    OFFER_SIMILAR_EMPTY("Offre-Similaires-vide"),
    OFFER_SIMILAR_NOTEMPTY("Offre-Similaires-nonVide"),

    CONTRACT_ONBOARDING("onboarding_contracts"),
    EMAIL_ONBOARDING("onboarding_email"),
    JOB_ONBOARDING("onboarding_job"),
    LOC_ONBOARDING("onboarding_loc"),
    NOTIFICATION_ONBOARDING("onboarding_notification"),

    ALERTS_EMPTY_PLACEHOLDER("Mes-alertes-vide"),
    ALERTS_LIST("Mes-alertes-nonVide"),
    UPSERT_ALERT("Mes-alertes-creation"),

    MY_BOOKMARKS_EMPTY("Mes-Favoris-vide"),
    MY_BOOKMARKS_NOT_EMPTY("Mes-Favoris-nonVide"),

    RESUMES_CONSULTATION_LIST("EC-Profil-MesConsultationsCV"),

    /**
     * Profile screens; each DID_FORGET twin extends its base label with the "-oubli" suffix.
     */
    MY_PERSONAL_INFOS("EC-Profil-MesInfos"),
    MY_PERSONAL_INFOS_DID_FORGET("EC-Profil-MesInfos-oubli"),
    MY_PERSONAL_INFOS_ALMOST_COMPLETE("EC-Profil-MesInfos-oubliIncomplet"),
    MY_PROFILE("Mon-Profil-Home"),
    MY_RESUMES_NOT_EMPTY("EC-Profil-MesCV-nonVide"),
    MY_RESUMES_EMPTY("EC-Profil-MesCV-vide"),
    MY_SEARCH("EC-Profil-MaRecherche"),
    MY_SEARCH_DID_FORGET("EC-Profil-MaRecherche-oubli"),
    MY_SITUATION("EC-Profil-MaSituation"),
    MY_SITUATION_DID_FORGET("EC-Profil-MaSituation-oubli"),

    /**
     * Password screens; EDIT_PASSWORD uses the profile label prefix, unlike the other three.
     */
    CREATE_PASSWORD("Compte-creationMotDePasse"),
    RETRIEVE_PASSWORD("Compte-motDePasseOublie"),
    RESET_PASSWORD("Compte-resetMotDePasse"),
    EDIT_PASSWORD("EC-Profil-MesInfos-PasswordChange"),

    MY_RESPONSES_EMPTY("Mes-Candidatures-vide"),
    MY_RESPONSES_NOT_EMPTY("Mes-Candidatures-nonVide"),

    MAILS_SUBSCRIPTIONS("EC-Profil-AbonnementsMails"),
    NOTIFICATION_MANAGEMENT("notifications-settings"),
    SETTINGS_PAGE("EC-Profil-Parametres"),

    APP_UPDATE("UpdateApp"),
    WELCOME_SCREEN("Welcome-screen"),

    SEARCH_ESTIMATED_SALARY_SHEET("Recherche_EstimationSalaire"),

    TRACKING_CONSENT("Rgpd_Consent_Modal"),
    TRACKING_CONSENT_CUSTOM("Rgpd_Consent_Customize"),

    HIRING_PROCESS("DetailOffre_ProcessRecrutement"),
    OFFER_DETAIL_ESTIMATED_SALARY("DetailOffre_EstimationSalaire"),
    PERKS_SHEET("DetailOffre_Avantages"),
    SUPER_RECRUITER_SHEET("DetailOffre_SuperRecruteur"),
    SORT_LIST_MY_OFFERS_SHEET("modale_tri_mesOffres"),
    SORT_LIST_SEARCH_SHEET("modale_tri_recherche"),
    /**
     * This label equals TrackingOpenCompanySource.RESPONSE_DETAIL's, so the two stay equal only if
     * they are edited together.
     */
    RESPONSE_DETAIL("candidature_detail"),

    /**
     * Survey redirection outcomes; each label ends with its constant name's own suffix, so
     * renaming one without the other breaks that match.
     */
    REDIRECTION_AFTER_SURVEY_SHEET_ERROR("Survey-Redirection-ERROR"),
    REDIRECTION_AFTER_SURVEY_SHEET_NO_MULTI_APPLY_OFFER("Survey-Redirection-NO_MULTI_APPLY_OFFER"),
    REDIRECTION_AFTER_SURVEY_SHEET_ALREADY_ANSWERED("Survey-Redirection-ALREADY_ANSWERED"),
    REDIRECTION_AFTER_SURVEY_SHEET_NO_RESUME("Survey-Redirection-NO_RESUME"),
    AUTO_PROMO_SHEET("autopromo_screen_v"),
    RATE_APP_SHEET("RateApp"),

    AUTHENTICATION("Authentification"),
    SMART_APPLY_FORM("Offre-Candidature-FORM-SmartApply"),

    API_UNAVAILABLE("Api-Unavailable"),
    MIGRATE_PASSWORD_SHEET("migrate_password_sheet"),
    OFFER_PRE_QUALIFICATION("screening_questions"),

    HELLOWORK_RESUME_SUMMARY("MonCV-Recapitulatif"),
    CREATE_RESUME_EXPERIENCE("MonCV-Experience-Creation"),
    EDIT_RESUME_EXPERIENCE("MonCV-Experience-Modification"),
    CREATE_RESUME_TRAINING("MonCV-Formation-Creation"),
    EDIT_RESUME_TRAINING("MonCV-Formation-Modification"),
    /**
     * The last constant has no trailing comma, so one must be added before another constant is
     * appended.
     */
    HELLOWORK_RESUME_PREVIEW("MonCV-Previsualisation")
}
