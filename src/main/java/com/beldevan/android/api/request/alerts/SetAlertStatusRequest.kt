/*
 * Carries an alert id and the active flag to set on it.
 */
package com.beldevan.android.api.request.alerts

data class SetAlertStatusRequest(
    val alertId: Int,
    val isActive: Boolean,
)
