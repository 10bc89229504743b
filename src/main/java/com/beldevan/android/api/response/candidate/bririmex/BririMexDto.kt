/*
 * Pairs a resume-visibility flag with the list of ResumeDto entries.
 */
package com.beldevan.android.api.response.candidate.bririmex

data class BririMexDto(
    val isResumeVisible: Boolean,
    val resumes: List<ResumeDto>
)
