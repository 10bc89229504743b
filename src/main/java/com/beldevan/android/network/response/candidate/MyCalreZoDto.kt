/*
 * Holds a candidate's contact and location details; email, phone, country and city may be absent,
 * but the names may not.
 */
package com.beldevan.android.network.response.candidate

import com.beldevan.android.network.response.referential.ReferentialItemDto

data class MyCalreZoDto(
    val firstName: String,
    val lastName: String,
    val email: String?,
    val phoneNumber: String?,
    val country: ReferentialItemDto?,
    val city: ReferentialItemDto?,
    val hasWorkPermit: Boolean,
    val hasPassword: Boolean
)
