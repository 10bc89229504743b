package com.beldevan.android.network.exceptions

/**
 * The Play Integrity API is unavailable on this device, so it cannot be used for App Check.
 */
class FirebaseAppCheckNoProviderException(exception: Exception) : FirebaseAppCheckException(
    exception = exception
)
