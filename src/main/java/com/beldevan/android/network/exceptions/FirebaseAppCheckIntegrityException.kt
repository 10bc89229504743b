package com.beldevan.android.network.exceptions

/**
 * The device failed to pass integrity checks.
 */
class FirebaseAppCheckIntegrityException(exception: Exception) : FirebaseAppCheckException(
    exception = exception
)
