package com.beldevan.android.api.response.candidate.bririmex

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Every property has an explicit FieldKey; only idFile's key differs from its name.
 */
data class ResumeDto(
    @field:FieldKey("id") val idFile: Int,
    @field:FieldKey("fileName") val fileName: String,
    @field:FieldKey("isDefaultResume") val isDefaultResume: Boolean,
    @field:FieldKey("isHelloworkResume") val isHelloworkResume: Boolean
)
