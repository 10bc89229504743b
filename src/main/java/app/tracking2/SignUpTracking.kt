/*
 * Sends sign-up and onboarding events through Tracking extensions, turning enum and boolean values
 * into fixed strings before each trackEvent call. Auth methods are converted by toTrackingMethod,
 * imported under the alias authMethodName, so the login and failure events name methods the same
 * way. Only trackEmailNew also logs to AppLogger and passes allTrackers; the others call
 * trackEvent without that third argument.
 */
package app.tracking2

import logging.AppLogger
import app.tracking2.toTrackingMethod as authMethodName
import com.beldevan.android.core.models.auth.AuthMethod
import com.beldevan.android.core.models.auth.SignUpOrigin
import com.beldevan.android.tracking.models.TrackingParam

/**
 * Sign-up and onboarding tracking helpers.
 */

fun Tracking.trackEmailNew(candidateId: Int, origin: SignUpOrigin) {
    AppLogger.instance.log("logEmailNew($candidateId)")
    // The when has no else, so it must cover every SignUpOrigin value; for example SETTINGS maps
    // to settings.
    val origValue = when (origin) {
        SignUpOrigin.APPLY               -> "candidature"
        SignUpOrigin.SIGN_UP_BOOKMARKS   -> "creation_compte_favoris"
        SignUpOrigin.SIGN_UP_ALERTS      -> "creation_compte_alertes"
        SignUpOrigin.PERSONAL_INFOS      -> "mes_infos_persos"
        SignUpOrigin.ONBOARDING          -> "onboarding"
        SignUpOrigin.GOOGLE_SETTINGS     -> "google_settings"
        SignUpOrigin.SETTINGS            -> "settings"
    }
    // The candidate id is sent as a decimal string, so 42 becomes the text 42.
    trackEvent(
        "email_new",
        mapOf(
            "idCandidate" to candidateId.toString(),
            TrackingParam.EVENT_INFO.value to origValue,
        ),
        allTrackers,
    )
}

fun Tracking.trackLoginAfterSignUp(method: AuthMethod) {
    // This is the same conversion trackSignUpFailed uses, so both events report a method with the
    // same string.
    val methodValue = authMethodName(method)
    trackEvent(
        "login_after_sign_up",
        mapOf(
            TrackingParam.EVENT_INFO.value to "onboarding",
            "method" to methodValue,
        )
    )
}

fun Tracking.trackOnboardingBack() {
    trackEventWithoutParams("onboarding_back")
}

fun Tracking.trackOnboardingClose() {
    trackEventWithoutParams("onboarding_close")
}

fun Tracking.trackSearchContractComplete(contracts: String) {
    trackEvent(
        "search_contract_complete",
        mapOf(
            TrackingParam.EVENT_INFO.value to "onboarding",
            "contract" to contracts,
        )
    )
}

fun Tracking.trackSearchGpsFail() {
    trackEvent(
        "search_gps_fail",
        mapOf(TrackingParam.EVENT_INFO.value to "geolocation unauthorized"),
    )
}

/**
 * is_gps is sent as the string 1 or 0 rather than as a boolean.
 */
fun Tracking.trackSearchLocationComplete(loc: String, isGps: Boolean) {
    trackEvent(
        "search_location_complete",
        mapOf(
            TrackingParam.EVENT_INFO.value to "onboarding",
            "is_gps" to if (isGps) "1" else "0",
            "location" to loc,
        )
    )
}

fun Tracking.trackSignUpFailed(method: AuthMethod) {
    val eventInfo = authMethodName(method)
    trackEvent(
        "sign_up_failed",
        mapOf(TrackingParam.EVENT_INFO.value to "onboarding", "method" to eventInfo)
    )
}
