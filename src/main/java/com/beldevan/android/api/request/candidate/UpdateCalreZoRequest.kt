/*
 * Carries the candidate profile fields for an update; country and city may be null, while every
 * other field is required.
 */
package com.beldevan.android.api.request.candidate

import com.beldevan.android.api.response.referential.ReferentialItemDto

data class UpdateCalreZoRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val country: ReferentialItemDto?,
    val city: ReferentialItemDto?,
    val hasWorkPermit: Boolean,
)
