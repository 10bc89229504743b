/*
 * Holds the token fields of a social login reply, all declared non-null.
 */
package com.beldevan.android.network.response

data class SocialLoginResponse(
    val accessToken: String,
    val expiresIn: Int,
    val tokenType: String,
    val refreshToken: String,
    val scope: String
)
