/*
 * Maps resume-upload error kinds to labels; OTHER covers any error that is neither size nor name.
 */
package com.beldevan.android.tracking.models

enum class TrackingUploadResumeErrorType(val value: String) {
    SIZE("cv-error-size"),
    NAME("cv-error-name"),
    OTHER("cv-error-other"),
}
