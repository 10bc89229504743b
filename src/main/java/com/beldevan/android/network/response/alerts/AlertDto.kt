/*
 * Gson-mapped alert in which the JSON keys id and idApplication fill alertId and applicationId,
 * while the filter lists, name, frequency, keywords and companyName may be null.
 */
package com.beldevan.android.network.response.alerts

import com.google.gson.annotations.SerializedName
import com.beldevan.android.core.models.alerts.AlertFrequency
import com.beldevan.android.network.response.referential.ReferentialItemDto

/**
 * The default of 41 applies when an instance is built in Kotlin without an applicationId.
 */
data class AlertDto(
    @SerializedName("id")
    val alertId: Int,
    @SerializedName("idApplication")
    val applicationId: Int = 41,
    val name: String?,
    val frequency: AlertFrequency?,
    val localities: List<ReferentialItemDto>?,
    val jobs: List<ReferentialItemDto>?,
    val contracts: List<ReferentialItemDto>?,
    val keywords: String?,
    val isActive: Boolean,
    val companyName: String?
)
