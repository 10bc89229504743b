package com.beldevan.android.exception.fcm

/**
 * Failed to delete FCM token
 */
class FcmTokenDeletionException : Exception()
