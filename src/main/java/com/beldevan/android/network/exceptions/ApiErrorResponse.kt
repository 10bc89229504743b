/*
 * API error with a type, an optional message that also becomes the throwable message, and a code.
 */
package com.beldevan.android.network.exceptions

data class ApiErrorResponse(
    val errorType: String,
    val errorMessage: String?,
    val errorCode: Int? = -1
) : Throwable(
    message = errorMessage
) {
    /**
     * Unlike ApiErrorException, null fields print as "null" and values get no quotes.
     */
    override fun toString(): String = "ApiErrorResponse(" +
        "errorType=$errorType, " +
        "errorMessage=$errorMessage, " +
        "errorCode=$errorCode" +
        ")"
}
