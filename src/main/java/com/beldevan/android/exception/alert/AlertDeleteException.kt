package com.beldevan.android.exception.alert

/**
 * Failed to delete alert
 */
class AlertDeleteException : Exception()
