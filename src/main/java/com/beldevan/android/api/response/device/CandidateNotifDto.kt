/*
 * Describes one notification option; the defaults let callers build it with no arguments.
 */
package com.beldevan.android.api.response.device

data class CandidateNotifDto(
    val id: Int = 0,
    val idMobileNotificationType: Int = 0,
    val isActive: Boolean = false,
    val label: String = "",
)
