/*
 * Enum of three notification authorization states: UNKNOWN, DENIED and AUTHORIZED.
 */
package com.beldevan.android.repository

enum class NotificationAuthorizationStatus {
    UNKNOWN,
    DENIED,
    AUTHORIZED
}
