/*
 * Paging and date-sort options for requesting an offer list.
 */
package com.beldevan.android.network.request.myoffers

data class GetOfferListRequest(
    val pageNumber: Int,
    val rowspPage: Int,
    val isSortedByDate: Boolean
)
