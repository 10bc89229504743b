/*
 * Holds a single field, currentJobLabel, which is nullable, so the label may be left out.
 */
package com.beldevan.android.network.request.bounce

data class SubmitBounceOptinCvRequest(
    val currentJobLabel: String?
)
