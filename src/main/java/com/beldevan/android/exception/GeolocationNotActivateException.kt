/*
 * Subtype of GeolocationException; catching the base also catches this one.
 */
package com.beldevan.android.exception

class GeolocationNotActivateException : GeolocationException()
