/*
 * Throwable, not Exception, with a fixed message and a required nullable cause.
 */
package com.beldevan.android.exception.profile

class LoadMyProfileException(cause: Throwable?) : Throwable("LoadMyProfileException", cause)
