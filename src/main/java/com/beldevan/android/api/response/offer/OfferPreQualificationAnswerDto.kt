package com.beldevan.android.api.response.offer

/**
 * Pairs a Long key with a text value for one pre-qualification answer.
 */
data class OfferPreQualificationAnswerDto(
    val key: Long,
    val value: String,
)
