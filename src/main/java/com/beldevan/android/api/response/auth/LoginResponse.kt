/*
 * Gson fills these login fields, mapping snake_case JSON keys onto camelCase properties through
 * SerializedName.
 */
package com.beldevan.android.api.response.auth

import com.google.gson.annotations.SerializedName

/**
 * Only refreshTokenExpiresIn may be null; scope has no SerializedName, so its JSON key is the
 * property name.
 */
data class LoginResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("refresh_token_expires_in") val refreshTokenExpiresIn: Int? = null,
    val scope: String
)
