/*
 * Maps sources of opening a company page to labels; RESPONSE_DETAIL shares its label with the
 * screen enum.
 */
package com.beldevan.android.tracking.models

enum class TrackingOpenCompanySource(val value: String) {
    RESUME_CONSULTATION("consultation_cv"),
    DO_NAME("offer_detail_name"),
    DO_LOGO("offer_detail_logo"),
    RESPONSE_DETAIL("candidature_detail"),
}
