/*
 * Carries an API error's type, optional code, message and cause as a throwable whose message is
 * the error message.
 */
package com.beldevan.android.exception

data class ApiErrorException(
    val errorType: String,
    val errorTypeInvalidGrant: Int? = null,
    val errorMessage: String?,
    val errorCode: Int? = -1,
    override val cause: Throwable?
) : Throwable(errorMessage, cause) {

    // Only the fields that are set are listed.
    override fun toString(): String {
        val invalidGrant = errorTypeInvalidGrant?.let { ", errorTypeInvalidGrant=$it" } ?: ""
        // errorCode defaults to -1, so it is printed unless null is passed explicitly.
        val code = errorCode?.let { ", errorCode=$it" } ?: ""
        val message = errorMessage?.let { ", errorMessage='$it'" } ?: ""
        return "ApiErrorException(errorType='$errorType'$invalidGrant$code$message)"
    }
}
