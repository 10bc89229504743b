/*
 * Profile creation fields including an email and a nullable password; channel defaults to 37 when
 * the caller omits it.
 */
package com.beldevan.android.network.request.candidate

import com.beldevan.android.core.models.candidate.CreateProfileOrigin

/**
 * An empty contracts list is allowed, and a null password means none was given.
 */
data class CreateProfileRequest(
    val jobLabel: String,
    val jobUri: String,
    val email: String,
    val locationUri: String,
    val contracts: List<String>,
    val channel: Int = 37,
    val origin: CreateProfileOrigin,
    val password: String?,
)
