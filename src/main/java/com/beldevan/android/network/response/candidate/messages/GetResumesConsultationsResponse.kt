/*
 * Pairs a consultation count, kept apart from the list, with the consultation entries.
 */
package com.beldevan.android.network.response.candidate.messages

data class GetResumesConsultationsResponse(
    val nbConsultations: Int,
    val consultations: List<ResumeConsultationDto>
)
