/*
 * Exception with no message or cause; its type alone identifies the failure.
 */
package com.beldevan.android.exception.company

class CompanyNotFoundException : Exception()
