/*
 * Holds paging values and a date-sort flag for requesting offers.
 */
package com.beldevan.android.api.request.myoffers

data class GetOfferListRequest(
    val pageNumber: Int,
    val rowspPage: Int,
    val isSortedByDate: Boolean
)
