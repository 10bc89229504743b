/*
 * Summarizes a candidate profile: completion percentage, four completion flags, nullable job and
 * location labels, recruiter visibility and a nullable authorization result.
 */
package com.beldevan.android.api.response.candidate

import com.beldevan.android.api.response.auth.LoginResponse

data class MyProfileDto(
    val idCandidate: Int,
    val firstname: String?,
    val profileCompletionPercentage: Int,
    val isCompleteBririMex: Boolean,
    val isCompleteMySituation: Boolean,
    val isCompleteMyCalreZo: Boolean,
    val isCompleteMySearch: Boolean,
    val jobLabel: String?,
    val locationLabel: String?,
    val isVisibleToRecruiters: Boolean,
    val authorizationResult: LoginResponse?,
)
