/*
 * Summarizes a candidate's profile: completion percentage, one completion flag per section,
 * display labels and recruiter visibility.
 */
package com.beldevan.android.network.response.candidate

import com.beldevan.android.network.response.auth.LoginResponse

/**
 * The login data in authorizationResult may be null here, unlike the non-null authorization in
 * CreateProfileOnboardingResponse.
 */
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
