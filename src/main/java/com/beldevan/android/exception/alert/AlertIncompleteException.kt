package com.beldevan.android.exception.alert

/**
 * Some of the alert's criteria are not filled
 */
class AlertIncompleteException : Exception()
