/*
 * Subtype of FirebaseAppCheckException whose cause is the given exception.
 */
package com.beldevan.android.exception

class FirebaseAppCheckPlayStoreNotInstalledException(exception: Exception) : FirebaseAppCheckException(exception)
