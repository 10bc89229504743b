/*
 * Carries a company's listing fields; with no annotations, Gson matches JSON keys to the property
 * names exactly.
 */
package com.beldevan.android.api.response.company

data class CompteProduitDto(
    val name: String?,
    val slug: String?,
    val logo: String?,
    val sector: String?,
    val city: String?,
    val companyPageId: Int?,
)
