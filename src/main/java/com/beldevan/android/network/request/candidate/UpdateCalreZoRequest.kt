/*
 * Holds a candidate's name, contact details, country and work permit flag; city may be null, but
 * country is required.
 */
package com.beldevan.android.network.request.candidate

import com.beldevan.android.network.response.referential.ReferentialItemDto

data class UpdateCalreZoRequest (
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val country: ReferentialItemDto,
    val city: ReferentialItemDto?,
    val hasWorkPermit: Boolean
)
