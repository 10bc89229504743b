/*
 * Builds the alert body whose id fields Gson sends as "id" and "idApplication", filled either
 * field by field or copied from an AlertDto by the secondary constructor.
 */
package com.beldevan.android.api.request.alerts

import com.google.gson.annotations.SerializedName
import com.beldevan.android.api.response.alerts.AlertDto
import com.beldevan.android.api.response.alerts.AlertFrequencyDto
import com.beldevan.android.api.response.referential.ReferentialItemDto

data class UpsertAlertRequest(
    @SerializedName("id")
    val alertId: Int?,
    @SerializedName("idApplication")
    val applicationId: Int = 41,
    val name: String,
    val frequency: AlertFrequencyDto,
    val localities: List<ReferentialItemDto>,
    val jobs: List<ReferentialItemDto>,
    val contracts: List<ReferentialItemDto>,
    val keywords: String,
    val isActive: Boolean,
) {
    // Missing values of the alert fall back to empty ones and a weekly frequency
    constructor(alert: AlertDto) : this(
        alertId = alert.alertId,
        applicationId = alert.applicationId,
        name = alert.name?.trim() ?: "",
        frequency = alert.frequency ?: AlertFrequencyDto.WEEKLY,
        localities = alert.localities ?: emptyList(),
        jobs = alert.jobs ?: emptyList(),
        contracts = alert.contracts ?: emptyList(),
        keywords = alert.keywords ?: "",
        isActive = alert.isActive,
    )
}
