/*
 * Lists the role states a user can be in, as plain constants.
 */
package com.beldevan.android.core.models.auth

enum class UserRole {
    NONE, UNKNOWN, WITHOUT_EMAIL, USER
}
