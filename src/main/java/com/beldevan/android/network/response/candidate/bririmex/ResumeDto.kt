/*
 * Describes one resume entry, and Gson reads the JSON key id into idFile.
 */
package com.beldevan.android.network.response.candidate.bririmex

import com.google.gson.annotations.SerializedName

data class ResumeDto (
    @SerializedName("id")
    val idFile: Int,
    val fileName: String,
    val isDefaultResume: Boolean
)
