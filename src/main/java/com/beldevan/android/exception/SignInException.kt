/*
 * Unchecked exception built with a message and optionally the underlying cause.
 */
package com.beldevan.android.exception

class SignInException : RuntimeException {
    constructor(message: String, t: Throwable) : super(message, t)
    constructor(message: String) : super(message)
}
