/*
 * Maps each notification-authorization source to a string label; HOME's label "MesOffres" does not
 * follow its constant name, so match on value rather than name.
 */
package com.beldevan.android.tracking.models

enum class TrackingNotificationAuthorizationSource(val value: String) {
    ONBOARDING("onboarding"),
    NOTIFICATION_CENTER("notificationCenter"),
    NOTIFICATION_SETTINGS("notificationSettings"),
    HOME("MesOffres"),
    NONE("none"),
}
