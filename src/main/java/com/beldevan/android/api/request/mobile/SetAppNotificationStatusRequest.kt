package com.beldevan.android.api.request.mobile

import com.google.gson.annotations.SerializedName

/**
 * The property is named notificationType but its SerializedName is "idMobileNotificationType"; renaming
 * the property leaves the key unchanged.
 */
data class SetAppNotificationStatusRequest(
    @SerializedName("idMobileNotificationType")    val notificationType: Int,
    @SerializedName("isActive")    val isActive: Boolean
)
