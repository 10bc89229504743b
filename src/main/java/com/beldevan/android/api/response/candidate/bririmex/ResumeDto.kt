package com.beldevan.android.api.response.candidate.bririmex

import json.FieldKey

/**
 * Every property has an explicit FieldKey; only idFile's key differs from its name.
 */
data class ResumeDto(
    @field:FieldKey("id") val idFile: Int,
    @field:FieldKey("fileName") val fileName: String,
    @field:FieldKey("isDefaultResume") val isDefaultResume: Boolean,
    @field:FieldKey("isHelloworkResume") val isHelloworkResume: Boolean
)
