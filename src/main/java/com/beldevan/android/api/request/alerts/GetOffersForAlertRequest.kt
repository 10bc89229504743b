/*
 * Carries an alert's id and paging values for fetching its offers.
 */
package com.beldevan.android.api.request.alerts

data class GetOffersForAlertRequest(
    val alertId: Int,
    val pageSize: Int,
    val pageNumber: Int,
)
