package com.beldevan.android.network.exceptions

/** App is sending too many requests. */
class FirebaseAppCheckTooManyRequestException(exception: Exception) : FirebaseAppCheckException(
    exception = exception
)
