/*
 * Same fields as CreateProfileRequest except email and password; channel also defaults to 37 when
 * omitted.
 */
package com.beldevan.android.network.request.candidate

import com.beldevan.android.core.models.candidate.CreateProfileOrigin

data class CreateProfileWithoutEmailRequest(
    val jobLabel: String,
    val jobUri: String,
    val locationUri: String,
    val contracts: List<String>,
    val channel: Int = 37,
    val origin: CreateProfileOrigin,
)
