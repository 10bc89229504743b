/*
 * Asks the server how many offers it would recommend for the onboarding data in the request body.
 */
package api

import com.beldevan.android.api.request.onboarding.CountOnboardingRecommendedOffersRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API for onboarding offers endpoints.
 */
interface OnboardingOffersApi {

    @POST("Candidate/Onboarding/CountOnboardingRecommendedOffers")
    suspend fun countOnboardingRecommendedOffers(@Body request: CountOnboardingRecommendedOffersRequest): Result<Int>
}
