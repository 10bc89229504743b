/*
 * Subtype of FirebaseAppCheckException; keeps the given exception as its cause.
 */
package com.beldevan.android.exception

class FirebaseAppCheckIntegrityException(exception: Exception) : FirebaseAppCheckException(exception)
