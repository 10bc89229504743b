/*
 * Declares a single-constant enum of authentication events, ON_REFRESH_TOKEN_REVOKED.
 */
package com.beldevan.android.repository

enum class AuthenticationEvent {
    ON_REFRESH_TOKEN_REVOKED
}
