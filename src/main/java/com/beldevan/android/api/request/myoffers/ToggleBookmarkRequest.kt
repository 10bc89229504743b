/*
 * Carries only the offer id that a bookmark toggle targets.
 */
package com.beldevan.android.api.request.myoffers

data class ToggleBookmarkRequest(
    val idOffer: Int
)
