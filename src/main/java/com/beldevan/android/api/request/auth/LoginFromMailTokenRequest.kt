/*
 * Pairs a user name with a login token in one immutable value.
 */
package com.beldevan.android.api.request.auth

data class LoginFromMailTokenRequest(
    val userName: String,
    val loginToken: String,
)
