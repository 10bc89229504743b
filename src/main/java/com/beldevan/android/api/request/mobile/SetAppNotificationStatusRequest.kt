package com.beldevan.android.api.request.mobile

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * The property is named notificationType but its FieldKey is "idMobileNotificationType"; renaming
 * the property leaves the key unchanged.
 */
data class SetAppNotificationStatusRequest(
    @FieldKey("idMobileNotificationType")    val notificationType: Int,
    @FieldKey("isActive")    val isActive: Boolean
)
