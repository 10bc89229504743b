package com.beldevan.android.network.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Throwable whose message is errorDescription; all three fields are non-null.
 */
data class AuthApiErrorResponse(
    val error: String,
    @b_2("error_description")
    val errorDescription: String,
    @b_2("invalid_grant_error")
    val invalidGrantError: Int
) : Throwable(errorDescription)
