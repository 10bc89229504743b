/*
 * Exception without message or cause, thrown and matched purely by type.
 */
package com.beldevan.android.exception.offer

class OfferIdNotFoundInLinkException : Exception()
