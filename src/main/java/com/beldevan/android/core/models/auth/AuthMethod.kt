/*
 * Lists the three ways a user can be authenticated, as plain constants.
 */
package com.beldevan.android.core.models.auth

enum class AuthMethod {
    GOOGLE, EMAIL, WITHOUT_EMAIL
}
