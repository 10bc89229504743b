package com.beldevan.android.exception.alert

/**
 * JobAlert identifier is null
 */
class AlertIdNullException : Exception()
