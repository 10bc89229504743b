/*
 * Describes one resume consultation by its id, its date and time, and a CompteProduitDto.
 */
package com.beldevan.android.api.response.candidate.messages

import com.beldevan.android.api.response.company.CompteProduitDto
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * The JSON key "id" maps to consultationId.
 */
data class ResumeConsultationDto(
    @field:SerializedName("id") val consultationId: Int,
    val dateConsultation: LocalDateTime,
    val compteProduit: CompteProduitDto
)
