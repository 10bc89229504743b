/*
 * Extends Throwable directly, so catch blocks for Exception skip it.
 */
package com.beldevan.android.exception

class DeeplinkHandlingException(
    message: String
) : Throwable(message)
