/*
 * Records one resume consultation with its id, its date and time, and the related
 * CompteProduitDto.
 */
package com.beldevan.android.network.response.candidate.messages

import com.google.gson.annotations.SerializedName
import com.beldevan.android.network.response.company.CompteProduitDto
import java.time.LocalDateTime

/**
 * Gson fills consultationId from the JSON key id, and dateConsultation, as a LocalDateTime,
 * carries no time zone.
 */
data class ResumeConsultationDto(
    @SerializedName("id")
    val consultationId: Int,
    val dateConsultation: LocalDateTime,

    val compteProduit: CompteProduitDto
)
