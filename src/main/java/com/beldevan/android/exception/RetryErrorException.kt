/*
 * Throwable holding only a nullable message, passed unchanged to Throwable.
 */
package com.beldevan.android.exception

class RetryErrorException(override val message: String?) : Throwable(message)
