package com.beldevan.android.api.request.apply

/**
 * A token handed to the app by an outside page, sent back with an application.
 */
data class ExternalTokenDto(
    val value: String,
    val name: String,
)
