/*
 * Auth error body whose description becomes the throwable message.
 */
package com.beldevan.android.network.exceptions

import com.google.gson.annotations.SerializedName

/**
 * Gson fills errorDescription and invalidGrantError from the snake_case JSON keys named in
 * SerializedName.
 */
data class AuthApiErrorResponse(
    val error: String,
    @SerializedName("error_description")
    val errorDescription: String,
    @SerializedName("invalid_grant_error")
    val invalidGrantError: Int,
) : Throwable(
    message = errorDescription
) {
    /**
     * Lists all three fields, without quotes.
     */
    override fun toString(): String =
        "AuthApiErrorResponse(" +
            "error=$error, " +
            "errorDescription=$errorDescription, " +
            "invalidGrantError=$invalidGrantError" +
            ")"
}
