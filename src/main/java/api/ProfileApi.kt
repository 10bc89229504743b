/*
 * Declares Retrofit calls that create a candidate profile during onboarding, with or without an
 * email, and read the current profile. Both creation calls answer with the same
 * CreateProfileOnboardingResponse, so callers can handle either path alike.
 */
package api

import com.beldevan.android.api.request.candidate.CreateProfileRequest
import com.beldevan.android.api.request.candidate.CreateProfileWithoutEmailRequest
import com.beldevan.android.api.response.candidate.CreateProfileOnboardingResponse
import com.beldevan.android.api.response.candidate.MyProfileDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ProfileApi {

    @POST("Candidate/Onboarding/CreateProfileOnboarding")
    suspend fun createProfileOnboarding(@Body request: CreateProfileRequest): Result<CreateProfileOnboardingResponse>

    /**
     * Create an onboarding profile without email.
     */
    @POST("Candidate/Onboarding/CreateProfileOnboardingWithoutEmail")
    suspend fun createProfileOnboardingWithoutEmail(@Body request: CreateProfileWithoutEmailRequest): Result<CreateProfileOnboardingResponse>

    /**
     * Takes no arguments; nothing in the call names which candidate is read.
     */
    @GET("Candidate/MyProfile/GetMyProfile")
    suspend fun getMyProfile(): Result<MyProfileDto>
}
