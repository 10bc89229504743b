/*
 * Carries a resume upload as the file content in a string plus its original file name.
 */
package com.beldevan.android.api.request.candidate

data class UploadResumeRequest(
    val fileByte: String,
    val originalFileName: String,
)
