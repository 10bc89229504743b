/*
 * Models an alert for Gson; JSON keys id and idApplication map onto renamed properties.
 */
package com.beldevan.android.api.response.alerts

import com.google.gson.annotations.SerializedName
import com.beldevan.android.api.response.referential.ReferentialItemDto

data class AlertDto(
  @SerializedName("id")
  val alertId: Int,
  @SerializedName("idApplication")
  val applicationId: Int = 41,
  val name: String?,
  val frequency: AlertFrequencyDto?,
  val localities: List<ReferentialItemDto>?,
  val jobs: List<ReferentialItemDto>?,
  val contracts: List<ReferentialItemDto>?,
  val keywords: String?,
  val isActive: Boolean,
  val companyName: String?,
)
