package com.beldevan.android.network.exceptions

/**
 * Firebase AppCheck general exception
 */
open class FirebaseAppCheckException(exception: Throwable) : Throwable(exception)
