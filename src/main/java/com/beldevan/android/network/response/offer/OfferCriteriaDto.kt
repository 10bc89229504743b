/*
 * Carries one offer criterion as a nullable label and a nullable type.
 */
package com.beldevan.android.network.response.offer

import com.beldevan.android.core.models.offer.OfferCriteriaType

data class OfferCriteriaDto(
    val label: String?, val type: OfferCriteriaType?
)
