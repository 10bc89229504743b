/*
 * Subtype of FirebaseAppCheckException; hands the given exception up as cause.
 */
package com.beldevan.android.exception

class FirebaseAppCheckNoProviderException(exception: Exception) : FirebaseAppCheckException(exception)
