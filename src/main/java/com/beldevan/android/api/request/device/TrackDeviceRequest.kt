package com.beldevan.android.api.request.device

import com.google.gson.annotations.SerializedName as b_2
import java.time.LocalDateTime

/**
 * dateInstallation is a LocalDateTime, so it carries no time zone or offset.
 */
data class TrackDeviceRequest(
    @field:b_2("id")
    val installId: String,
    val app: String,
    val appVersion: String,
    val token: String,
    val platform: String,
    val platformVersion: String,
    val model: String,
    val dateInstallation: LocalDateTime,
    val pushSenderProvider: PushSenderProviderDto,
)
