/*
 * Message-only Throwable, not an Exception, so catching Exception misses it.
 */
package com.beldevan.android.exception

class HwWebViewException(errorMessage: String) : Throwable(errorMessage)
