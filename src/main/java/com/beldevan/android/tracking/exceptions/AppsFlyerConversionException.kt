/*
 * Throwable whose nullable errorMessage is also passed up as the inherited message.
 */
package com.beldevan.android.tracking.exceptions

data class AppsFlyerConversionException(val errorMessage: String?) : Throwable(errorMessage)
