/*
 * Describes one resume experience entry; Gson binds each property to the identically named JSON
 * key.
 */
package com.beldevan.android.api.response.milenia

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Only id, endDate and description are declared nullable; every other field is non-null.
 */
data class ResumeExperienceDTO(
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
    @SerializedName("contractType")
    val contractType: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("ongoing")
    val ongoing: Boolean,
    @SerializedName("description")
    val description: String?)
