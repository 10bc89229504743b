/*
 * Sources of a notification authorization, each with a tracking string; HOME uses "MesOffres"
 * rather than its own name.
 */
package com.beldevan.android.core.tracking.models

enum class TrackingNotificationAuthorizationSource(val value: String) {
    ONBOARDING("onboarding"),
    NOTIFICATION_CENTER("notificationCenter"),
    NOTIFICATION_SETTINGS("notificationSettings"),
    MY_PROFILE("myProfile"),
    HOME("MesOffres"),
    NONE("none")
}
