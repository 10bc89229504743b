/*
 * Declares the Retrofit endpoints for signing up or logging in with a Google server auth code. All
 * three are POSTs that send channel, code and redirectUrl in the query string with no body, and
 * each returns a SocialLoginResponse; only the path differs.
 */
package api

import com.beldevan.android.api.response.SocialLoginResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface SocialService {

    @POST("Social/RegisterByGoogle")
    suspend fun registerByGoogle(
        @Query("channel") channel: Int,
        @Query("code") serverAuthCode: String,
        @Query("redirectUrl") redirectUrl : String
    ): Result<SocialLoginResponse>

    @POST("Social/RegisterByGoogleWithoutEmail")
    suspend fun registerByGoogleWithoutEmail(
        @Query("channel") channel: Int,
        @Query("code") serverAuthCode: String,
        @Query("redirectUrl") redirectUrl : String
    ): Result<SocialLoginResponse>

    @POST("Social/LoginByGoogle")
    suspend fun loginByGoogle(
        @Query("channel") channel: Int,
        @Query("code") serverAuthCode: String,
        @Query("redirectUrl") redirectUrl : String
    ): Result<SocialLoginResponse>
}
