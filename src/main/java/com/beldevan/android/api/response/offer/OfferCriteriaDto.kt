/*
 * Pairs an optional criterion label with its optional type, and either may be null.
 */
package com.beldevan.android.api.response.offer

data class OfferCriteriaDto(
    val label: String?,
    val type: OfferCriteriaTypeDto?,
)
