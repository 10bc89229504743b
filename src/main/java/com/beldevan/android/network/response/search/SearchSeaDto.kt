package com.beldevan.android.network.response.search

import com.beldevan.android.network.response.offer.ListOffersDto

/**
 * DTO for an offers list with its search parameters
 */
data class SearchSeaDto(
    // Search parameters
    val params: SearchDto,

    val offers: ListOffersDto
)
