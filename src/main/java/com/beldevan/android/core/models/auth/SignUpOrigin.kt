/*
 * Enumerates the screens or flows from which a sign-up can start.
 */
package com.beldevan.android.core.models.auth

enum class SignUpOrigin {
    APPLY, SIGN_UP_BOOKMARKS, SIGN_UP_ALERTS, PERSONAL_INFOS, ONBOARDING, GOOGLE_SETTINGS, SETTINGS
}
