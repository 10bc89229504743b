/*
 * Reports profile-guide and account events. A composable effect logs a CTA load for the current
 * guide type, with a wording label from profileGuideLabel. Plain extensions log account
 * cancellation and cvtk status changes.
 */
package app.tracking2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.beldevan.android.core.models.candidate.MyProfileGuideType
import com.beldevan.android.tracking.models.TrackingParam

/**
 * Logs a CTA load event for the profile guide unless the guide is complete.
 */
@Composable
fun Tracking.ProfileGuideLoadEffect(type: MyProfileGuideType) {
    // Keyed on the receiver and type, so the event is sent when the effect enters composition and
    // again only when either key changes, not on every recomposition.
    LaunchedEffect(this, type) {
        // COMPLETE is skipped because it has no label: profileGuideLabel returns an empty string
        // for it.
        if (type != MyProfileGuideType.COMPLETE) {
            Tracking.trackEvent(
                TrackingParam.CTA_LOAD.value,
                mapOf(TrackingParam.WORDING.value to profileGuideLabel(type))
            )
        }
    }
}

/** Tracking label for each guide type. */
fun profileGuideLabel(type: MyProfileGuideType): String = when (type) {
    MyProfileGuideType.INCOMPLETE_SEARCH        -> "complete_recherche"
    MyProfileGuideType.INCOMPLETE_RESUMES       -> "complete_cv"
    MyProfileGuideType.INCOMPLETE_PERSONAL_INFOS -> "complete_infos"
    MyProfileGuideType.INCOMPLETE_SITUATION     -> "complete_situation"
    MyProfileGuideType.CREATE_ALERT             -> "create_first_alerte"
    MyProfileGuideType.SET_RESUME_VISIBILITY    -> "active_cv"
    MyProfileGuideType.CHECK_RESUME_CONSULTATIONS -> "new_view_cv"
    MyProfileGuideType.COMPLETE                 -> ""
}

fun Tracking.trackCancelEventAccount() {
    trackEvent(
        "cancel_event_account",
        mapOf(TrackingParam.EVENT_INFO.value to "cross"),
    )
}

fun Tracking.trackCvtkStatus(activate: Boolean) {
    trackEvent(
        "cvtk_status",
        mapOf(TrackingParam.EVENT_INFO.value to if (activate) "activate" else "desactivate"),
    )
}
