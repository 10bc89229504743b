/*
 * Holds a login token response; Gson maps each snake_case JSON key to its camelCase property, and
 * scope matches by name.
 */
package com.beldevan.android.network.response.auth

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("refresh_token") val refreshToken: String,
    val scope: String
)
