/*
 * Holds the job, location and contract entries as non-null lists of referential items.
 */
package com.beldevan.android.api.response.candidate

import com.beldevan.android.api.response.referential.ReferentialItemDto

data class MySearchDto(
    val jobs: List<ReferentialItemDto>,
    val locations: List<ReferentialItemDto>,
    val contracts: List<ReferentialItemDto>,
)
