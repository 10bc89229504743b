package com.beldevan.android.api.response.candidate.messages

import com.beldevan.android.api.response.company.CompteProduitDto
import com.google.gson.annotations.SerializedName as FieldKey
import java.time.LocalDateTime

/**
 * dateConsultation is a LocalDateTime, so it carries no time zone or offset.
 */
data class ResumeConsultationDto(
    @field:FieldKey("id") val consultationId: Int,
    val dateConsultation: LocalDateTime,
    val compteProduit: CompteProduitDto
)
