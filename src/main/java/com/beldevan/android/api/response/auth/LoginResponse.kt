package com.beldevan.android.api.response.auth

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only refreshTokenExpiresIn is nullable and defaults to null; every other field is required.
 */
data class LoginResponse(
    @b_2("access_token") val accessToken: String,
    @b_2("expires_in") val expiresIn: Int,
    @b_2("token_type") val tokenType: String,
    @b_2("refresh_token") val refreshToken: String,
    @b_2("refresh_token_expires_in") val refreshTokenExpiresIn: Int? = null,
    val scope: String
)
