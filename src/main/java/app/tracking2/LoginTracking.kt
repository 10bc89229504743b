/*
 * Login analytics. The AuthMethod is mapped to a fixed string, which is then either passed to
 * trackLogin on a wider set of trackers or sent as a generic event on defaultTrackers.
 */
package app.tracking2

import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.tracking.models.TrackerType
import com.beldevan.android.tracking.models.TrackingParam

/**
 * There is no else branch, so adding an AuthMethod value stops compilation until it gets a string
 * here.
 */
fun toTrackingMethod(method: AuthMethod): String = when (method) {
    AuthMethod.GOOGLE -> "google"
    AuthMethod.EMAIL -> "email"
    AuthMethod.WITHOUT_EMAIL -> "without_email"
}

fun logLogin(method: AuthMethod) {
    val value = toTrackingMethod(method)
    // Successful logins also reach APPS_FLYER, which defaultTrackers omits. Types with no
    // registered tracker are skipped.
    Tracking.filterTrackers(listOf(TrackerType.FIREBASE, TrackerType.PIANO, TrackerType.APPS_FLYER))
        .forEach { it.trackLogin(value) }
}

fun logLoginFailed(method: AuthMethod) {
    Tracking.trackEvent("login_failed", mapOf("method" to toTrackingMethod(method)), Tracking.defaultTrackers)
}

fun logLoginLoad() {
    Tracking.trackEvent("login_load", mapOf(TrackingParam.EVENT_INFO.value to "not-connected"), Tracking.defaultTrackers)
}

fun logPasswordVisibility(visible: Boolean) {
    val value = (if (visible) "visible" else "hidden")
    Tracking.trackEvent("password_visibility", mapOf(TrackingParam.EVENT_INFO.value to value), Tracking.defaultTrackers)
}
