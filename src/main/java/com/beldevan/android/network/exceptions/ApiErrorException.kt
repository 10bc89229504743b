/*
 * Throwable for an API failure, carrying its type, optional codes, message and underlying cause.
 */
package com.beldevan.android.network.exceptions

data class ApiErrorException(
    val errorType: String,
    val errorTypeInvalidGrant: Int? = null,
    val errorMessage: String?,
    val errorCode: Int? = -1,
    override val cause: Throwable?
) : Throwable(errorMessage, cause) {
    /**
     * Builds the text by hand, leaving out each null optional field and the cause; e.g. errorType
     * "x", default errorCode and no message give ApiErrorException(errorType='x', errorCode=-1).
     */
    override fun toString(): String =
        "ApiErrorException(" +
            "errorType='$errorType'" +
            "${errorTypeInvalidGrant?.let { ", errorTypeInvalidGrant=$it" }.orEmpty()}" +
            "${errorCode?.let { ", errorCode=$it" }.orEmpty()}" +
            "${errorMessage?.let { ", errorMessage='$it'" }.orEmpty()}" +
            ")"
}
