/*
 * Open base throwable; the given exception becomes its cause and message source.
 */
package com.beldevan.android.exception

open class FirebaseAppCheckException(exception: Exception) : Throwable(exception)
