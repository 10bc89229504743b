/*
 * Holds a downloaded file's id, name and content.
 */
package com.beldevan.android.api.response.candidate.bririmex

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "id" maps to idFile.
 */
data class DownloadResumeResponse(
    @field:SerializedName("id") val idFile: Int,
    val fileName: String,
    val base64Content: String
)
