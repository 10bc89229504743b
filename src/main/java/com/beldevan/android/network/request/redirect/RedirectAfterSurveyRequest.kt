/*
 * Bundles an id, token and response; uniqueId defaults to null and, as a var, can be set later.
 */
package com.beldevan.android.network.request.redirect

data class RedirectAfterSurveyRequest(
    val id: Int,
    val token: String,
    val response: String,
    var uniqueId: String? = null
)
