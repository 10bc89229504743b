/*
 * Ties each kind of extra offer information to three Android string resource IDs: a short label,
 * plus a title and a description read from the generated R class.
 */
package com.beldevan.android.vm.offers

import com.beldevan.android.R

/**
 * Each parameter holds an R.string resource ID, not text, so it must be resolved through a Context
 * or Resources before display.
 */
enum class OfferAdditionalInfo(val labelId: Int, val titleId: Int, val descriptionId: Int) {
    STUDY_SALARY(
        R.string.study_salaried,
        R.string.pref_additional_info_study_salaried_title,
        R.string.pref_additional_info_study_salaried_description
    ),
    RECRUITMENT_FIRM(
        R.string.recruitment_firm,
        R.string.pref_additional_info_recruitment_firm_title,
        R.string.pref_additional_info_recruitment_firm_description
    ),
    FORMATION_CENTER(
        R.string.formation_center,
        R.string.pref_additional_info_formation_center_title,
        R.string.pref_additional_info_formation_center_description
    ),
    ESN(
        R.string.esn,
        R.string.pref_additional_info_esn_title,
        R.string.pref_additional_info_esn_description
    ),
    INTERIM(
        R.string.interim,
        R.string.pref_additional_info_interim_title,
        R.string.pref_additional_info_interim_description
    );

    /**
     * The empty companion lets extension functions be called on the enum type itself.
     */
    companion object
}
