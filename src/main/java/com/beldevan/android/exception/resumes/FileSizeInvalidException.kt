/*
 * Empty Exception subclass whose meaning lies entirely in its type.
 */
package com.beldevan.android.exception.resumes

class FileSizeInvalidException : Exception()
