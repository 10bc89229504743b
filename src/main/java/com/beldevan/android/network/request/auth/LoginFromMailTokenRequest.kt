/*
 * Immutable pairing of a user name with a login token for a login request.
 */
package com.beldevan.android.network.request.auth

data class LoginFromMailTokenRequest(
    val userName: String,
    val loginToken: String
)
