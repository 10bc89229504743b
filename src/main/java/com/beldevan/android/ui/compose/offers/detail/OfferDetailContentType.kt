/*
 * Declares a plain enum of fifteen constants with no fields or methods, so only name, ordinal and
 * declaration order tell them apart.
 */
package com.beldevan.android.ui.compose.offers.detail

enum class OfferDetailContentType {
    ESTIMATED_SALARY,
    VERBATIM,
    DESCRIPTION_WITH_MISSION_TITLE,
    DESCRIPTION_WITH_JOB_TITLE,
    IS_OFFER_RELEVANT,
    PROCESS_RECRUTEMENTS,
    TRAVEL_TIME,
    PROFILE,
    PERKS,
    COMPLEMENTARY_INFO,
    WELCOME,
    SUPER_RECRUITER,
    COMPANY_DESCRIPTION,
    GALLERY,
    PUBLISHED_DATE
}
