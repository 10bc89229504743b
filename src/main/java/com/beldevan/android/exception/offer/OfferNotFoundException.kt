/*
 * Argument-free Exception; nothing beyond its class describes the failure.
 */
package com.beldevan.android.exception.offer

class OfferNotFoundException : Exception()
