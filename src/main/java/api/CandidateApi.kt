package api

import com.beldevan.android.api.request.candidate.TransformCandidateWithoutEmailRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API for candidate related endpoints.
 */
interface CandidateApi {

    /**
     * Transform a candidate without email to a candidate with email.
     */
    @POST("Candidate/Candidate/TransformCandidateWithoutEmailToCandidate")
    suspend fun transformCandidateWithoutEmail(@Body request: TransformCandidateWithoutEmailRequest): Result<Unit>

    /**
     * POST with no body parameter; the caller passes no input besides the path.
     */
    @POST("Candidate/Candidate/SetApplicationConnection")
    suspend fun setApplicationConnection(): Result<Unit>
}
