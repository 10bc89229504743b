/*
 * Throwable whose only data is an optional message, passed to the superclass.
 */
package com.beldevan.android.network.exceptions

class RetryErrorException(override val message: String?) : Throwable(
    message = message
)
