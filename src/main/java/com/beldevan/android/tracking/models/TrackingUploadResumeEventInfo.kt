/*
 * Maps resume-upload contexts to labels; RESPONSE_DETAIL's label holds a space and an accented
 * letter.
 */
package com.beldevan.android.tracking.models

enum class TrackingUploadResumeEventInfo(val value: String) {
    PROFILE("profil"),
    RESPONSE_DETAIL("détail candidature"),
    FLOW("flow")
}
