/*
 * Search parameters: nullable free text, referential filter lists and a location radius.
 */
package com.beldevan.android.network.response.search

import com.beldevan.android.network.response.referential.ReferentialItemDto

/**
 * Only locationRadius is a var, so it can change after construction.
 */
data class SearchDto(
    // Params
    val what: String?,
    val locations: List<ReferentialItemDto>?,
    val sectors: List<ReferentialItemDto>?,
    val contracts: List<ReferentialItemDto>?,
    val teleworkTypes: List<ReferentialItemDto>?,
    val companyTypes: List<ReferentialItemDto>?,
    // Range
    var locationRadius: Int?,
)
