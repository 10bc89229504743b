/*
 * Carries a resume's content as a String with its original file name.
 */
package com.beldevan.android.network.request.candidate

data class UploadResumeRequest (
    val fileByte: String,
    val originalFileName: String
)
