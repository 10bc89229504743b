/*
 * Named Error but extends Exception, so catch (e: Exception) handles it.
 */
package com.beldevan.android.exception

class SessionExpiredError : Exception()
