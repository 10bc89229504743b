/*
 * Request body that turns one mobile notification type on or off.
 */
package com.beldevan.android.network.request.mobile

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are idMobileNotificationType and isActive.
 */
data class SetAppNotificationStatusRequest(
  @SerializedName("idMobileNotificationType")
  val notificationType: Int,
  @SerializedName("isActive")
  val isActive: Boolean,
)
