package com.beldevan.android.api.response.offer

/**
 * Lists the possible answers, plus accepted answer keys of the same Long type as each answer's
 * key.
 */
data class OfferPreQualificationDto(
    val availableAnswers: List<OfferPreQualificationAnswerDto>,
    val acceptedAnswers: List<Long>,
)
