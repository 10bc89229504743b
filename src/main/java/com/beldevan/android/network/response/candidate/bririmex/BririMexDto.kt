/*
 * Pairs a resume visibility flag with the list of resume entries.
 */
package com.beldevan.android.network.response.candidate.bririmex

data class BririMexDto (
    val isResumeVisible: Boolean,
    val resumes: List<ResumeDto>
)
