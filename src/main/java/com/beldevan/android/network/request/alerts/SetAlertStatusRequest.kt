package com.beldevan.android.network.request.alerts

/**
 * Represents a request to modify the status of an alert.
 * @property alertId The alert's unique identifier.
 * @property isActive The new status for the alert.
 */
data class SetAlertStatusRequest(
    val alertId: Int,
    val isActive: Boolean
)
