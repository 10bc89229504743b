/*
 * Pairs a set of search criteria with a list of offers.
 */
package com.beldevan.android.api.response.search

import com.beldevan.android.api.response.offer.ListOffersDto

data class SearchSeaDto (
    val params: SearchDto,
    val offers: ListOffersDto
)
