package com.beldevan.android.network.response.company

// DTO for a single company location entry and its count.
data class CompanyLocationDto(
    val isDepartment: Boolean?,
    val uri: String?,
    val label: String?,
    val count: Int?,
)
