package com.beldevan.android.exception.alert

/**
 * Required alert not found
 */
class AlertNotFoundException : Exception()
