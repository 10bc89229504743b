/*
 * Wraps a cause; Throwable derives the message from the cause's toString.
 */
package com.beldevan.android.exception.referential

class ReferentialLoadingException(cause: Throwable) : Throwable(cause)
