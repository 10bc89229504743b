/*
 * Error payload that is also a Throwable, using errorMessage as its message.
 */
package com.beldevan.android.network.response

data class ApiErrorResponse(
    val errorType: String,
    val errorMessage: String?,
    val errorCode: Int? = -1,
) : Throwable(errorMessage)
