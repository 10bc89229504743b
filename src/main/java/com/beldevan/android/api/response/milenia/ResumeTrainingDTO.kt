/*
 * Describes one resume training entry, with the experience entry's fields minus contract type and
 * description, plus a level.
 */
package com.beldevan.android.api.response.milenia

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * qualification is bound to the JSON key trainingLevel, not its own name; only id and endDate are
 * nullable.
 */
data class ResumeTrainingDTO(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("title")
    val title: String,
    @SerializedName("organizationName")
    val organizationName: String,
    @SerializedName("startDate")
    val startDate: LocalDateTime,
    @SerializedName("endDate")
    val endDate: LocalDateTime?,
    @SerializedName("trainingLevel")
    val qualification: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("ongoing")
    val ongoing: Boolean)
