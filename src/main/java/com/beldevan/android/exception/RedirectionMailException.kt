/*
 * Overrides message with the constructor value, which may be null.
 */
package com.beldevan.android.exception

class RedirectionMailException(override val message: String?) : Throwable(message)
