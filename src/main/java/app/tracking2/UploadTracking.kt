/*
 * Sends analytics for resume uploads, a close button and purchases. Upload and close events go to
 * defaultTrackers as generic events with EVENT_INFO or CTA parameters. Purchases are instead
 * handed to trackPurchase on every registered tracker.
 */
package app.tracking2

import app.tracking3.TrackedOffer
import com.beldevan.android.core.models.offer.OffersListType
import com.beldevan.android.tracking.models.TrackingCtaType
import com.beldevan.android.tracking.models.TrackingParam
import com.beldevan.android.tracking.models.TrackingUploadResumeErrorType
import com.beldevan.android.tracking.models.TrackingUploadResumeEventInfo

fun logCvUpload(eventInfo: TrackingUploadResumeEventInfo) {
    Tracking.trackEvent("cv_upload", mapOf(TrackingParam.EVENT_INFO.value to eventInfo.value), Tracking.defaultTrackers)
}

/**
 * Carries the same event info as cv_upload plus an error type under the literal key cv_error_type,
 * so failures can be split by both upload context and cause.
 */
fun logCvUploadError(eventInfo: TrackingUploadResumeEventInfo, errorType: TrackingUploadResumeErrorType) {
    Tracking.trackEvent(
        "cv_upload_ko",
        mapOf(
            TrackingParam.EVENT_INFO.value to eventInfo.value,
            "cv_error_type" to errorType.value
        ),
        Tracking.defaultTrackers
    )
}

fun logCvUploadSuccess(eventInfo: TrackingUploadResumeEventInfo) {
    Tracking.trackEvent("cv_upload_ok", mapOf(TrackingParam.EVENT_INFO.value to eventInfo.value), Tracking.defaultTrackers)
}

/**
 * Reuses the CTA_CLICK event with a fixed wording and, unlike logCtaClick, no EVENT_INFO entry.
 */
fun logSelvenixClose() {
    Tracking.trackEvent(
        TrackingParam.CTA_CLICK.value,
        mapOf(
            TrackingParam.WORDING.value to "selvenix_close",
            TrackingParam.CTA_TYPE.value to TrackingCtaType.BUTTON.value
        ),
        Tracking.defaultTrackers
    )
}

fun logPurchase(purchaseItems: List<TrackedOffer>, origin: OffersListType, level: Int?, autoRenewal: Boolean) {
    // Filtering by allTrackers reaches every registered tracker. A null level is passed through
    // unchanged.
    Tracking.filterTrackers(Tracking.allTrackers).forEach {
        it.trackPurchase(purchaseItems, origin, level, autoRenewal)
    }
}
