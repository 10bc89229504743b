package com.beldevan.android.network.request.alerts

import com.beldevan.android.core.models.alerts.AlertFrequency
import com.beldevan.android.network.response.referential.ReferentialItemDto

import com.google.gson.annotations.SerializedName

import alerts2.Alert

/**
 * Represents a request to update or create an alert.
 * @property alertId The alert's unique identifier.
 * @property applicationId The application id.
 * @property name The alert's name.
 * @property frequency The notifications' frequency.
 * @property localities The localities targeted by the alert.
 * @property jobs The jobs targeted by the alert.
 * @property contracts The contracts targeted by the alert.
 * @property keywords The query keywords.
 * @property isActive The alert's status.
 */
data class UpsertAlertRequest(
    @field:SerializedName("id")
    val alertId: Int?,
    @field:SerializedName("idApplication")
    val applicationId: Int = 41,
    val name: String,
    val frequency: AlertFrequency,
    val localities: List<ReferentialItemDto>,
    val jobs: List<ReferentialItemDto>,
    val contracts: List<ReferentialItemDto>,
    val keywords: String,
    val isActive: Boolean
) {
    /**
     * @param alert The alert to upsert; its name is trimmed.
     */
    constructor(alert: Alert) : this(
        alert.alertId,
        alert.applicationId,
        alert.name.trim(),
        alert.frequency,
        alert.localities.map { ReferentialItemDto(it) },
        alert.jobs.map { ReferentialItemDto(it) },
        alert.contracts.map { ReferentialItemDto(it) },
        alert.keywords,
        alert.isActive
    )
}
