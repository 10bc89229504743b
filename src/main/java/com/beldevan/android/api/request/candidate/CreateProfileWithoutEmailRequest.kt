/*
 * Same profile fields without email or password, and channel still defaults to 37.
 */
package com.beldevan.android.api.request.candidate

data class CreateProfileWithoutEmailRequest(
    val jobLabel: String,
    val jobUri: String,
    val locationUri: String,
    val contracts: List<String>,
    val channel: Int = 37,
    val origin: CreateProfileOriginDto,
)
