/*
 * Parameterless Exception, so its class name and stack trace are its details.
 */
package com.beldevan.android.exception.resumes

class InvalidHelloworkResumePreviewException : Exception()
