/*
 * Holds a candidate's required names, nullable email, phone, country and city, and flags for work
 * permit and password.
 */
package com.beldevan.android.api.response.candidate

import com.beldevan.android.api.response.referential.ReferentialItemDto

data class MyCalreZoDto(
    val firstName: String,
    val lastName: String,
    val email: String?,
    val phoneNumber: String?,
    val country: ReferentialItemDto?,
    val city: ReferentialItemDto?,
    val hasWorkPermit: Boolean,
    val hasPassword: Boolean,
)
