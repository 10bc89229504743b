/*
 * Carries the installation, app, platform, token and push-provider details that a device reports
 * for tracking.
 */
package com.beldevan.android.api.request.device

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class TrackDeviceRequest(
    @field:SerializedName("id")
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
