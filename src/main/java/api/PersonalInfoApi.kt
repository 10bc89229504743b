/*
 * Declares Retrofit calls for the candidate's CalreZo account data: reading and updating it,
 * deleting the account, and the password flows for retrieval, reset, validation and change. The
 * update returns a MyProfileDto, while deletion, reset and validation return a bare Boolean;
 * retrieval and password change return nothing.
 */
package api

import com.beldevan.android.api.request.candidate.DeleteAccountRequest
import com.beldevan.android.api.request.candidate.EditPasswordRequest
import com.beldevan.android.api.request.candidate.ResetPasswordRequest
import com.beldevan.android.api.request.candidate.RetrievePasswordRequest
import com.beldevan.android.api.request.candidate.UpdateCalreZoRequest
import com.beldevan.android.api.response.candidate.MyCalreZoDto
import com.beldevan.android.api.response.candidate.MyProfileDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PersonalInfoApi {

    @GET("Candidate/CalreZo/GetCalreZo")
    suspend fun getCalreZo(): Result<MyCalreZoDto>

    /**
     * Answers with the profile rather than a CalreZo DTO, so the caller gets the updated profile
     * from this call.
     */
    @POST("Candidate/CalreZo/UpdateCalreZo")
    suspend fun updateCalreZo(@Body request: UpdateCalreZoRequest): Result<MyProfileDto>

    @POST("Candidate/CalreZo/DeleteAccount")
    suspend fun deleteAccount(@Body request: DeleteAccountRequest): Result<Boolean>

    /**
     * Returns no payload, only success or failure.
     */
    @POST("Candidate/CalreZo/RetrievePassword")
    suspend fun retrievePassword(@Body request: RetrievePasswordRequest): Result<Unit>

    @POST("Candidate/CalreZo/ResetPassword")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Result<Boolean>

    /**
     * Validate the candidate's account (no request body; direct boolean result).
     */
    @POST("Candidate/CalreZo/ValidateAccount")
    suspend fun validateAccount(): Result<Boolean>

    /**
     * Update the candidate's password.
     */
    @POST("Candidate/CalreZo/UpdatePassword")
    suspend fun updatePassword(@Body request: EditPasswordRequest): Result<Unit>
}
