/*
 * Declares Retrofit calls for the candidate's resumes under Candidate/BririMex: preview, list,
 * download, visibility, default choice, removal and upload. Upload goes either straight in or as a
 * draft through the same UploadResumeRequest, and saveResume takes no arguments. Four of the calls
 * that change resume state answer with the updated MyProfileDto.
 */
package api

import com.beldevan.android.api.request.candidate.UploadResumeRequest
import com.beldevan.android.api.response.candidate.MyProfileDto
import com.beldevan.android.api.response.candidate.bririmex.DownloadResumeResponse
import com.beldevan.android.api.response.candidate.bririmex.BririMexDto
import com.beldevan.android.api.response.candidate.bririmex.UploadResumeAsDraftResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ResumesApi {

    @GET("Candidate/BririMex/GetPreview")
    suspend fun getPreview(): Result<String>

    /**
     * POST with no body; the visibility flag goes in the query string, as resumeId does in the
     * calls below.
     */
    @POST("Candidate/BririMex/SetResumeVisibility")
    suspend fun setResumeVisibility(@Query("isVisible") isVisible: Boolean): Result<MyProfileDto>

    @GET("Candidate/BririMex/GetResumesList")
    suspend fun getResumesList(): Result<BririMexDto>

    @GET("Candidate/BririMex/DownloadResume")
    suspend fun downloadResume(@Query("resumeId") resumeId: Int): Result<DownloadResumeResponse>

    @POST("Candidate/BririMex/SetDefaultResume")
    suspend fun setDefaultResume(@Query("resumeId") resumeId: Int): Result<MyProfileDto>

    @POST("Candidate/BririMex/RemoveResume")
    suspend fun removeResume(@Query("resumeId") resumeId: Int): Result<MyProfileDto>

    /**
     * Uses DELETE and takes no id, unlike removeResume, which removes one resume by id.
     */
    @DELETE("Candidate/BririMex/RemoveResumeHellowork")
    suspend fun removeSiteResume(): Result<Unit>

    @POST("Candidate/BririMex/UploadResume")
    suspend fun uploadResume(@Body request: UploadResumeRequest): Result<MyProfileDto>

    @POST("Candidate/BririMex/UploadResumeAsDraft")
    suspend fun uploadResumeAsDraft(@Body request: UploadResumeRequest): Result<UploadResumeAsDraftResponse>

    @POST("Candidate/BririMex/SaveResume")
    suspend fun saveResume(): Result<Unit>
}
