/*
 * Holds three lists of URI strings: jobs, locations and contracts.
 */
package com.beldevan.android.api.request.onboarding

data class CountOnboardingRecommendedOffersRequest(
    val jobsUri: List<String>,
    val locationsUris: List<String>,
    val contractsUris: List<String>,
)
