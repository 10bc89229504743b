/*
 * Plain Exception without message or cause; identified only by its class.
 */
package com.beldevan.android.exception

class SeeResumeException : Exception()
