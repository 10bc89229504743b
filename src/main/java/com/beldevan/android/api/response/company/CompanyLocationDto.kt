/*
 * Carries one company location entry from the API; every field may be null.
 */
package com.beldevan.android.api.response.company

data class CompanyLocationDto(
	val isDepartment: Boolean?,
	val uri: String?,
	val label: String?,
	val count: Int?
)
