/*
 * No-argument Exception; its toString yields only the fully qualified class name.
 */
package com.beldevan.android.exception.profile

class OfferResponseNotFoundException : Exception()
