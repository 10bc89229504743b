/*
 * Request body naming, by idOffer, the offer whose bookmark is toggled.
 */
package com.beldevan.android.network.request.myoffers

data class ToggleBookmarkRequest(
  val idOffer: Int,
)
