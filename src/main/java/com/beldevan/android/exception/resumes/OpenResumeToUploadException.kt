package com.beldevan.android.exception.resumes

/**
 * Failed to open uri for resume upload. Add a human readable message as first argument
 * @param message error message to show to user in upload screen
 * @param cause cause of the exception
 */
data class OpenResumeToUploadException(
    override val message: String?,
    override val cause: Throwable? = null
) : Throwable(message, cause)
