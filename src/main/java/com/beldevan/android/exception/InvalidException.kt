/*
 * Uses the enum's label as message, e.g. WEAK_PASSWORD gives "Weak password".
 */
package com.beldevan.android.exception

class InvalidException(invalidExceptionType: InvalidExceptionTypeEnum) : Throwable(invalidExceptionType.label)
