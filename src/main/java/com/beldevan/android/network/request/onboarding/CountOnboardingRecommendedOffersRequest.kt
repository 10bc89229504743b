/*
 * Holds three lists of URI strings for jobs, locations and contracts; none is nullable, but each
 * may be empty.
 */
package com.beldevan.android.network.request.onboarding

data class CountOnboardingRecommendedOffersRequest(
    val jobsUri: List<String>,
    val locationsUris: List<String>,
    val contractsUris: List<String>
)
