/*
 * No-argument Exception; callers can tell it apart only by its type.
 */
package com.beldevan.android.exception.fcm

class FcmTokenRefreshException : Exception()
