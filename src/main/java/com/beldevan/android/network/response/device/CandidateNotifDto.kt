package com.beldevan.android.network.response.device

/**
 * DTO = Data Transfer Object.
 */
data class CandidateNotifDto(
    val id: Int = 0,
    val idMobileNotificationType: Int = 0,
    val isActive: Boolean = false,
    val label: String = ""
)
