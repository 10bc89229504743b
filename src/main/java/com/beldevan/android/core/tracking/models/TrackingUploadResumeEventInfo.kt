/*
 * Contexts for a resume upload, as string values; the RESPONSE_DETAIL value holds a space and an
 * accented letter.
 */
package com.beldevan.android.core.tracking.models

enum class TrackingUploadResumeEventInfo(val value: String) {
    PROFILE("profil"),
    RESPONSE_DETAIL("détail candidature"),
    FLOW("flow")
}
