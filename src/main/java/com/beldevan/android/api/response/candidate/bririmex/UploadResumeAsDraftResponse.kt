/*
 * Returns the hash and name of a file uploaded as a draft.
 */
package com.beldevan.android.api.response.candidate.bririmex

data class UploadResumeAsDraftResponse(
    val fileHash: String,
    val fileName: String
)
