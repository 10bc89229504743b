package com.beldevan.android.api.response.milenia

import com.google.gson.annotations.SerializedName as b_2
import java.time.LocalDateTime

/**
 * id, endDate and description may be null; endDate and ongoing are separate fields with no check
 * tying them together.
 */
data class ResumeExperienceDTO(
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
    @b_2("contractType")
    val contractType: String,
    @b_2("location")
    val location: String,
    @b_2("ongoing")
    val ongoing: Boolean,
    @b_2("description")
    val description: String?)
