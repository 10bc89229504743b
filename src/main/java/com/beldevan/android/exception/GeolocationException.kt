/*
 * Open base, so both location failure kinds can be caught together.
 */
package com.beldevan.android.exception

open class GeolocationException : Exception()
