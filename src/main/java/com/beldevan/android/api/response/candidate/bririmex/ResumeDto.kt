package com.beldevan.android.api.response.candidate.bririmex

import com.google.gson.annotations.SerializedName

/**
 * Every property has an explicit SerializedName; only idFile's key differs from its name.
 */
data class ResumeDto(
    @field:SerializedName("id") val idFile: Int,
    @field:SerializedName("fileName") val fileName: String,
    @field:SerializedName("isDefaultResume") val isDefaultResume: Boolean,
    @field:SerializedName("isHelloworkResume") val isHelloworkResume: Boolean
)
