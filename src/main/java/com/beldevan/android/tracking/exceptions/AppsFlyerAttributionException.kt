/*
 * Throwable that carries a nullable message, which also becomes its inherited message.
 */
package com.beldevan.android.tracking.exceptions

data class AppsFlyerAttributionException(val errorMessage: String?) : Throwable(errorMessage)
