/*
 * Subtype of FirebaseAppCheckException; the given exception is kept as cause.
 */
package com.beldevan.android.exception

class FirebaseAppCheckTooManyRequestException(exception: Exception) : FirebaseAppCheckException(exception)
