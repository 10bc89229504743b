/*
 * Carries the tokens of a social login; the refresh-token expiry may be null.
 */
package com.beldevan.android.api.response

data class SocialLoginResponse(
  val accessToken: String,
  val expiresIn: Int,
  val tokenType: String,
  val refreshToken: String,
  val refreshTokenExpiresIn: Int? = null,
  val scope: String,
)
