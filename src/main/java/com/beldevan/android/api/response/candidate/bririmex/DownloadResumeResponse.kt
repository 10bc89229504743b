package com.beldevan.android.api.response.candidate.bririmex

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * The file body is kept as text in base64Content, not raw bytes.
 */
data class DownloadResumeResponse(
    @field:FieldKey("id") val idFile: Int,
    val fileName: String,
    val base64Content: String
)
