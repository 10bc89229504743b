package com.beldevan.android.exception.tracking

/**
 * AppFlyer sdk init or start failed.
 */
data class AppsFlyerInitException(val errorMessage: String?) : Throwable(errorMessage)
