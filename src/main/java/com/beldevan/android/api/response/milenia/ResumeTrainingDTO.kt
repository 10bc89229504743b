package com.beldevan.android.api.response.milenia

import com.google.gson.annotations.SerializedName as b_2
import java.time.LocalDateTime

/**
 * The qualification property carries the annotation name "trainingLevel", so the property and
 * annotated names differ.
 */
data class ResumeTrainingDTO(
    @b_2("id")
    val id: Long?,
    @b_2("title")
    val title: String,
    @b_2("organizationName")
    val organizationName: String,
    @b_2("startDate")
    val startDate: LocalDateTime,
    @b_2("endDate")
    val endDate: LocalDateTime?,
    @b_2("trainingLevel")
    val qualification: String,
    @b_2("location")
    val location: String,
    @b_2("ongoing")
    val ongoing: Boolean)
