/*
 * Carries profile data including email, channel defaults to 37 unless given, and password may be
 * null.
 */
package com.beldevan.android.api.request.candidate

data class CreateProfileRequest(
    val jobLabel: String,
    val jobUri: String,
    val email: String,
    val locationUri: String,
    val contracts: List<String>,
    val channel: Int = 37,
    val origin: CreateProfileOriginDto,
    val password: String?,
)
