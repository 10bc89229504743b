/*
 * Throwable with the caller's message; a catch for Exception does not catch it.
 */
package com.beldevan.android.exception.resumes

class ResumeNotFoundException(message: String) : Throwable(message)
