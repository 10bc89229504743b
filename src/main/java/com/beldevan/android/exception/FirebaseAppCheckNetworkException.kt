/*
 * Subtype of FirebaseAppCheckException wrapping the given exception as its cause.
 */
package com.beldevan.android.exception

class FirebaseAppCheckNetworkException(exception: Exception) : FirebaseAppCheckException(exception)
