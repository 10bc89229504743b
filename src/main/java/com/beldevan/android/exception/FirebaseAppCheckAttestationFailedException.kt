/*
 * Subtype of FirebaseAppCheckException; the given exception becomes its cause.
 */
package com.beldevan.android.exception

class FirebaseAppCheckAttestationFailedException(exception: Exception) : FirebaseAppCheckException(exception)
