/*
 * Throwable with a constant message and optional cause, missed by catch Exception.
 */
package com.beldevan.android.exception.profile

class MissingCalreZoException(cause: Throwable? = null) : Throwable("MissingCalreZoException", cause)
