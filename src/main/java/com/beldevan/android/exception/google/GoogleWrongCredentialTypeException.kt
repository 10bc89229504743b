/*
 * Plain Exception with null message; match it by type when catching.
 */
package com.beldevan.android.exception.google

class GoogleWrongCredentialTypeException : Exception()
