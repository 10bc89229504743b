/*
 * Resume upload error kinds, each mapped to a string value prefixed "cv-error-".
 */
package com.beldevan.android.core.tracking.models

enum class TrackingUploadResumeErrorType(val value: String) {
    SIZE("cv-error-size"),
    NAME("cv-error-name"),
    OTHER("cv-error-other")
}
