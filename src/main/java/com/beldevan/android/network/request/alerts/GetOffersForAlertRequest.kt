package com.beldevan.android.network.request.alerts

/**
 * Represents a request to retrieve offers associated with an alert.
 * @property alertId The alert's unique identifier.
 * @property pageSize The offer count per page.
 * @property pageNumber The target page.
 */
data class GetOffersForAlertRequest(
    val alertId: Int,
    val pageSize: Int,
    val pageNumber: Int
)
