/*
 * One sized image of a company media, with its URL and display flag.
 */
package com.beldevan.android.api.response.company

data class CompanyMediaImageDto(
	val size: String,
	val url: String,
	val isDisplayed: Boolean
)
