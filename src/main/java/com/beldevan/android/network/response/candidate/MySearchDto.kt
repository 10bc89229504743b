/*
 * Lists a candidate's search criteria as referential items: jobs, locations and contract types,
 * each a non-null list.
 */
package com.beldevan.android.network.response.candidate

import com.beldevan.android.network.response.referential.ReferentialItemDto

data class MySearchDto(
    val jobs: List<ReferentialItemDto>,
    val locations: List<ReferentialItemDto>,
    val contracts: List<ReferentialItemDto>
)
