/*
 * Pages through consultations of the candidate's resumes with one GET call.
 */
package api

import com.beldevan.android.api.response.candidate.messages.GetResumesConsultationsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MessagesApi {

    /**
     * pageSize is sent under the key nbResultPerPage.
     */
    @GET("Candidate/Messages/GetResumesConsultations")
    suspend fun getResumesConsultations(
        @Query("pageIndex") pageIndex: Int,
        @Query("nbResultPerPage") pageSize: Int,
    ): Result<GetResumesConsultationsResponse>
}
