/*
 * Groups chosen jobs, locations and contracts as referential item lists; var fields allow
 * reassignment.
 */
package com.beldevan.android.api.request.candidate

import com.beldevan.android.api.response.referential.ReferentialItemDto

data class UpdateMySearchRequest(
    var jobs: List<ReferentialItemDto>,
    var locations: List<ReferentialItemDto>,
    var contracts: List<ReferentialItemDto>,
)
