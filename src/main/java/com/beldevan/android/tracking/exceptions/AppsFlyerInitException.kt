/*
 * Throwable with a nullable message; as a data class, two instances with equal messages compare
 * equal.
 */
package com.beldevan.android.tracking.exceptions

data class AppsFlyerInitException(val errorMessage: String?) : Throwable(errorMessage)
