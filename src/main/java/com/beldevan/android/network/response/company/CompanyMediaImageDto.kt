package com.beldevan.android.network.response.company

/**
 * Single image variant of a media item from the raw API response.
 */
data class CompanyMediaImageDto(
    val size: String,
    val url: String,
    val isDisplayed: Boolean,
)
