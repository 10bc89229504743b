/*
 * Subtype of FirebaseAppCheckException that passes the given exception on as cause.
 */
package com.beldevan.android.exception

class FirebaseAppCheckBinderException(exception: Exception) : FirebaseAppCheckException(exception)
