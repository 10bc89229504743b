/*
 * Groups job, location and contract selections as lists of referential items; all three properties
 * are mutable vars.
 */
package com.beldevan.android.network.request.candidate

import com.beldevan.android.network.response.referential.ReferentialItemDto

data class UpdateMySearchRequest (
    var jobs: List<ReferentialItemDto>,
    var locations: List<ReferentialItemDto>,
    var contracts: List<ReferentialItemDto>
)
