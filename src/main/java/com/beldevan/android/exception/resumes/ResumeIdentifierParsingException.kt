/*
 * Exception with null message, told apart from other failures only by type.
 */
package com.beldevan.android.exception.resumes

class ResumeIdentifierParsingException : Exception()
