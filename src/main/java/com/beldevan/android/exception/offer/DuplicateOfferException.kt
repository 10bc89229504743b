package com.beldevan.android.exception.offer

/**
 * Offers with same id already exist in cache
 *
 * @param message dev-facing error message
 */
class DuplicateOfferException(message: String) : Throwable(message)
