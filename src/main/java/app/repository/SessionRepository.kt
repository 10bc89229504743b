package app.repository

import app.auth.TokenProvider
import com.beldevan.android.api.response.auth.LoginResponse
import com.beldevan.android.api.response.SocialLoginResponse
import com.beldevan.android.core.models.auth.UserRole
import com.beldevan.android.repository.AuthenticationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The session (tokens, user role, sign-in and sign-out) as AuthenticationRepositoryImpl implements
 * it. It is the TokenProvider the request interceptors and the authenticator use.
 */
interface SessionRepository : TokenProvider {
    /** Signs out: revokes and clears the stored tokens; value is exposed through observeUser. */
    suspend fun setRememberMe(value: Boolean)

    /** Blocks until a valid access token is at hand (stored, refreshed or newly asked for). */
    fun tryGetOrRefreshTokenSync(forceRefresh: Boolean): String?

    override fun fetchToken(forceRefresh: Boolean): String? = tryGetOrRefreshTokenSync(forceRefresh)

    fun isLoggedIn(): Boolean

    /** Signs in (or up, with registration) with a Google token. */
    suspend fun saveSession(token: String, registration: Boolean): Result<SocialLoginResponse>

    suspend fun loadUserRole()
    fun hasPendingSync(): Boolean
    fun observeSettings(): StateFlow<UserRole>

    /** Signs in with e-mail and password. */
    suspend fun updateCredentials(username: String, password: String): Result<LoginResponse>

    /** Signs up without e-mail with a Google token. */
    suspend fun requestPasswordReset(token: String): Result<SocialLoginResponse>

    fun isVerified(): Boolean
    suspend fun saveLoginResponse(data: LoginResponse): Result<Unit>
    fun clearSession()
    fun observeErrors(): Flow<AuthenticationEvent>
    fun observeUser(): StateFlow<Boolean>
    fun getSessionState(): Flow<Boolean>
    fun getProfileSource(): Flow<Boolean>
}
