/*
 * Wraps a single current job label that callers may leave null.
 */
package com.beldevan.android.api.request.bounce

data class SubmitBounceOptinCvRequest(
    val currentJobLabel: String?,
)
