/*
 * Wraps a consultation count with the list of ResumeConsultationDto entries.
 */
package com.beldevan.android.api.response.candidate.messages

data class GetResumesConsultationsResponse(
    val nbConsultations: Int,
    val consultations: List<ResumeConsultationDto>
)
