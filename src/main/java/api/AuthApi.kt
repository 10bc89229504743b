/*
 * Declares the form-encoded calls to the token server's connect/token and connect/revocation
 * endpoints. The three token methods share one URL and differ only in the grant_type and extra
 * fields they send, so the server picks the flow from those fields. Every call carries client_id
 * and client_secret.
 */
package api

import com.beldevan.android.api.response.auth.LoginResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {

    /**
     * Retrofit leaves a field out of the form when its value is null, so a null candidateId sends
     * no candidate_id at all.
     */
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun refreshAccessToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("candidate_id") candidateId: Int?,
    ): Result<LoginResponse>

    @FormUrlEncoded
    @POST("connect/token")
    suspend fun loginClientCredentials(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
    ): Result<LoginResponse>

    @FormUrlEncoded
    @POST("connect/token")
    suspend fun loginWithPassword(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("scope") scope: String,
    ): Result<LoginResponse>

    @FormUrlEncoded
    @POST("connect/revocation")
    suspend fun revokeToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("token") token: String,
        @Field("token_type_hint") tokenTypeHint: String,
    ): Result<Unit>
}
