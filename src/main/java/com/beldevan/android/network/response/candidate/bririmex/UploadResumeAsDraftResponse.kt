/*
 * Holds the file hash and file name returned for a draft upload.
 */
package com.beldevan.android.network.response.candidate.bririmex

data class UploadResumeAsDraftResponse (
    val fileHash: String,
    val fileName: String
)
