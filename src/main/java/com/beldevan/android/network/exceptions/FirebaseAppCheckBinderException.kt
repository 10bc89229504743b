package com.beldevan.android.network.exceptions

/**
 * A security exception was tripped while attempting to make a call to Google Play Services.
 */
class FirebaseAppCheckBinderException(exception: Exception) : FirebaseAppCheckException(
    exception = exception
)
