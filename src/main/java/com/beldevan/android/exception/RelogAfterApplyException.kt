/*
 * Keeps the original failure as cause, so its stack trace stays reachable.
 */
package com.beldevan.android.exception

class RelogAfterApplyException(message: String, cause: Throwable) : Throwable(message, cause)
