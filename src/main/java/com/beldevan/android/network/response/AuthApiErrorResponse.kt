/*
 * Gson-mapped auth error that can be thrown, with errorDescription as its message and snake_case
 * JSON keys mapped to camelCase fields.
 */
package com.beldevan.android.network.response

import com.google.gson.annotations.SerializedName

data class AuthApiErrorResponse(
    val error: String,
    @SerializedName("error_description")
    val errorDescription: String,
    @SerializedName("invalid_grant_error")
    val invalidGrantError: Int
) : Throwable(errorDescription)
