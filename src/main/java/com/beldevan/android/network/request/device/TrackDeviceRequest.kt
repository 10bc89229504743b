/*
 * Gson request body that reports an app install and its push token for device tracking.
 */
package com.beldevan.android.network.request.device

import com.google.gson.annotations.SerializedName
import com.beldevan.android.core.models.device.PushSenderProvider
import java.time.LocalDateTime

/**
 * Only installId is renamed, to the JSON key "id"; every other field keeps its Kotlin name.
 */
data class TrackDeviceRequest(
  @SerializedName("id")
  val installId: String,
  val app: String,
  val appVersion: String,
  val token: String,
  val platform: String,
  val platformVersion: String,
  val model: String,
  val dateInstallation: LocalDateTime,
  val pushSenderProvider: PushSenderProvider,
)
