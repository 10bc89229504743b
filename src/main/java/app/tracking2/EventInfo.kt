/*
 * Builds tracking parameters: a one-entry EVENT_INFO map and the event name for each prompt kind.
 */
package app.tracking2

import app.prompt.PromptKind
import com.beldevan.android.tracking.models.TrackingParam

fun eventInfoMap(value: String): HashMap<String, String> {
    return hashMapOf(
        TrackingParam.EVENT_INFO.value to value
    )
}

fun PromptKind.eventName(): String? {
    // Kinds without a listed name return null, so callers must handle prompts that have no event.
    return when (this) {
        PromptKind.OptinNotifications -> "activate-notification"
        is PromptKind.ProfileCompletion -> "complete-profile"
        PromptKind.CreateAlert -> "create-alert"
        PromptKind.OptinCv -> "visibility-cv"
        PromptKind.AutoPromo -> "sheet-autopromo"
        is PromptKind.ResumeViews -> "cv-consulted"
        else -> null
    }
}
