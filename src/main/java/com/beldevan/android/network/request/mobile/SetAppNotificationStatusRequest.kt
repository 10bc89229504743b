package com.beldevan.android.network.request.mobile

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs one notification type number with its on/off flag; the number isn't range-checked here.
 */
data class SetAppNotificationStatusRequest(
  @b_2("idMobileNotificationType")
  val notificationType: Int,
  @b_2("isActive")
  val isActive: Boolean,
)
