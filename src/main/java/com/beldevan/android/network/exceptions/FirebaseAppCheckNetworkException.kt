package com.beldevan.android.network.exceptions

/**
 * A servers error occurred.
 * Or the server returned an unknown HTTP error code, or gave an unexpected response.
 */
class FirebaseAppCheckNetworkException(exception: Exception) : FirebaseAppCheckException(
    exception = exception
)
