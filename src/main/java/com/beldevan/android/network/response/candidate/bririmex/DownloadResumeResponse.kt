/*
 * Carries one downloaded resume file as a string, and Gson maps the JSON key id to idFile.
 */
package com.beldevan.android.network.response.candidate.bririmex

import com.google.gson.annotations.SerializedName

data class DownloadResumeResponse(
    @SerializedName("id")
    val idFile: Int,
    val fileName: String,
    val base64Content: String
)
