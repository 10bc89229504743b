package com.beldevan.android.exception.alert

/**
 * Failed to save alert
 */
class AlertSaveException : Exception()
