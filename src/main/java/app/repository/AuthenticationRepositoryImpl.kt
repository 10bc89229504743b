/*
 * Keeps a token session: it holds the current Jwt and the role decoded from it in state flows,
 * persists the Jwt through DataStorage, and gets new tokens by password, Google sign-in, client
 * credentials or refresh token. Every successful login path goes through saveTokens, which revokes
 * the replaced tokens, recomputes the role and stores the new Jwt. All paths except
 * requestPasswordReset and saveLoginResponse then call setApplicationConnection.
 * tryGetOrRefreshTokenSync is the blocking entry point for callers that need an access token: it
 * loads the stored token on first use and runs refreshes one at a time. setRememberMe revokes and
 * clears the whole session, and the disconnecting flag and revoke events are exposed as flows.
 */
package app.repository

import api.AuthApi
import api.CandidateApi
import api.SocialService
import app.core.CoroutineDispatcherProvider
import app.core.JwtUtils
import app.datastore.DataStorage
import com.beldevan.android.api.response.auth.LoginResponse
import com.beldevan.android.core.models.auth.Jwt
import com.beldevan.android.core.models.auth.UserRole
import com.beldevan.android.repository.AuthenticationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import logging.AppLogger
import java.time.LocalDateTime
import kotlin.coroutines.EmptyCoroutineContext

class AuthenticationRepositoryImpl(
    private val dataStorage: DataStorage,
    private val authenticationApi: AuthApi,
    private val socialApi: Lazy<SocialService>,
    private val candidateApi: Lazy<CandidateApi>,
    private val dispatcherProvider: CoroutineDispatcherProvider
) : SessionRepository {
    /**
     * Starts as NONE until loadUserRole or saveTokens decodes a role from an access token; every
     * role check in this class reads this value.
     */
    private val userRoleState: MutableStateFlow<UserRole> = MutableStateFlow(UserRole.NONE)
    /**
     * Null means either nothing has been loaded yet or the session was cleared;
     * tryGetOrRefreshTokenSync reloads from storage whenever it finds null.
     */
    private val jwtState: MutableStateFlow<Jwt?> = MutableStateFlow(null)
    /**
     * One permit, so only one caller at a time can inspect or refresh the token; a second caller
     * waits and then sees the Jwt the first one saved instead of refreshing again.
     */
    private val refreshSemaphore: Semaphore = Semaphore(permits = 1)
    private val disconnecting = MutableStateFlow(false)
    private val authEvents = Channel<AuthenticationEvent>(Channel.UNLIMITED)

    /**
     * Ends the session: it revokes both tokens, then clears the in-memory and stored Jwt. Revoke
     * results are ignored, so a failed revoke still clears the local state.
     */
    override suspend fun setRememberMe(value: Boolean) {
        (jwtState.value ?: dataStorage.getToken())?.let { jwt ->
            revokeAccessToken(jwt)
            // May emit ON_REFRESH_TOKEN_REVOKED on authEvents, unless the revoke failed or the
            // token's role is UNKNOWN.
            revokeRefreshToken(jwt)
        }
        jwtState.value = null
        userRoleState.value = UserRole.NONE
        dataStorage.removeToken()
        // Only this value is published on observeUser; refreshTokenExpired and a failed refresh
        // both pass true.
        disconnecting.value = value
    }

    /**
     * Blocks the calling thread. Any exception inside is logged and turned into null, and the
     * finally block always gives back the semaphore permit.
     */
    override fun tryGetOrRefreshTokenSync(forceRefresh: Boolean): String? {
        return runBlocking(EmptyCoroutineContext) {
            refreshSemaphore.acquire()
            try {
                AppLogger.logHolder.info("tryGetOrRefreshTokenSync: forceRefresh = $forceRefresh")

                if (jwtState.value == null) {
                    // Fills jwtState from storage on first use, so a token saved in an earlier run
                    // is reused before falling back to an anonymous one.
                    loadUserRole()
                }

                val currentJwt = jwtState.value
                if (currentJwt == null) {
                    AppLogger.logHolder.debug("No Jwt available, asking for an unknown one")
                    fetchUnknownToken()
                } else {
                    // expirationDate already includes the 60-second margin from saveTokens, so a
                    // token is treated as expired a minute before the server's limit.
                    val jwtExpired = currentJwt.expirationDate <= LocalDateTime.now()
                    val refreshTokenExpired =
                        currentJwt.refreshExpirationDate?.let {
                            it <= LocalDateTime.now()
                        } == true

                    val accessToken = currentJwt.accessToken

                    if (forceRefresh || jwtExpired) {
                        val role = userRoleState.value

                        when {
                            // Checked before refreshTokenExpired: an UNKNOWN-role session always
                            // gets a fresh client-credentials token, even when its refresh token
                            // is still valid.
                            role == UserRole.UNKNOWN -> {
                                AppLogger.logHolder.debug("Jwt expired and user role is unknown, asking for an unknown one")
                                fetchUnknownToken()
                            }

                            refreshTokenExpired -> {
                                AppLogger.logHolder.debug("Jwt expired and refresh token also expired, using the current access token to get disconnected")
                                // Called while this method still holds the permit; setRememberMe
                                // does not take the semaphore, so this does not deadlock.
                                setRememberMe(true)
                                null
                            }

                            else -> {
                                AppLogger.logHolder.debug("Jwt expired, refreshing it.")
                                // The user id comes from the old access token and may be null; it
                                // is passed through as it is.
                                refreshAccessToken(currentJwt.refreshToken, JwtUtils.getUserIdFromJwt(accessToken))
                            }
                        }
                    } else {
                        AppLogger.logHolder.info("Jwt found and valid, returning it.")
                        accessToken
                    }
                }
            } catch (ex: Exception) {
                AppLogger.logHolder.error(ex)
                null
            } finally {
                refreshSemaphore.release()
            }
        }
    }

    override fun isLoggedIn(): Boolean {
        // Only the full USER role counts; WITHOUT_EMAIL is covered by isVerified instead.
        return userRoleState.value == UserRole.USER
    }

    override suspend fun saveSession(
        token: String,
        registration: Boolean
    ) = socialApi.value.let { socialApi ->

        val result = if (registration) {
            socialApi.registerByGoogle(
                SOCIAL_CLIENT_ID,
                token,
                GOOGLE_CALLBACK_URI
            )
        } else {
            socialApi.loginByGoogle(
                SOCIAL_CLIENT_ID,
                token,
                GOOGLE_CALLBACK_URI
            )
        }

        // A failed result is returned to the caller unchanged; the session state is not touched.
        result.onSuccess {
            saveTokens(
                it.expiresIn,
                it.tokenType,
                it.accessToken,
                it.refreshToken,
                it.refreshTokenExpiresIn?.toLong()
            )
            setApplicationConnection()
        }
    }

    override suspend fun loadUserRole() {
        AppLogger.logHolder.debug("loadUserRole")
        val jwt = dataStorage.getToken()
        jwtState.value = jwt
        // A missing stored token maps to NONE; otherwise the role is taken from the access token's
        // claims.
        val role = when (jwt) {
            null -> UserRole.NONE
            else -> JwtUtils.getUserRole(jwt.accessToken)
        }
        AppLogger.logHolder.debug("UserRole: " + role)
        userRoleState.value = role
    }

    override fun hasPendingSync(): Boolean {
        // True only for sessions obtained without an email, such as the one created by
        // requestPasswordReset.
        return userRoleState.value == UserRole.WITHOUT_EMAIL
    }

    override fun observeSettings(): StateFlow<UserRole> {
        return userRoleState
    }

    /**
     * Password grant with offline_access scope, so the response is expected to include a refresh
     * token.
     */
    override suspend fun updateCredentials(
        username: String,
        password: String
    ) = authenticationApi.run {
        loginWithPassword(
            clientId = CLIENT_ID,
            clientSecret = CLIENT_SECRET,
            grantType = GRANT_TYPE_PASSWORD,
            username = username,
            password = password,
            scope = SCOPE_ALL_OFFLINE_ACCESS
        ).also {
            it.onSuccess { login ->
                saveTokens(
                    login.expiresIn,
                    login.tokenType,
                    login.accessToken,
                    login.refreshToken,
                    login.refreshTokenExpiresIn?.toLong()
                )
                setApplicationConnection()
            }
        }
    }

    /**
     * Despite its name, this signs in through the social API without an email and stores the
     * tokens; it does not call setApplicationConnection.
     */
    override suspend fun requestPasswordReset(token: String) =
        socialApi.value.registerByGoogleWithoutEmail(
            SOCIAL_CLIENT_ID,
            token,
            GOOGLE_CALLBACK_URI
        ).also {
            it.onSuccess { login ->
                saveTokens(
                    login.expiresIn,
                    login.tokenType,
                    login.accessToken,
                    login.refreshToken,
                    login.refreshTokenExpiresIn?.toLong()
                )
            }
        }

    override fun isVerified(): Boolean {
        val role = userRoleState.value
        return role == UserRole.USER || role == UserRole.WITHOUT_EMAIL
    }

    override suspend fun saveLoginResponse(data: LoginResponse): Result<Unit> {
        // Only a NullPointerException, for example from a missing field in the response, becomes a
        // failure; any other exception propagates.
        return try {
            saveTokens(
                data.expiresIn,
                data.tokenType,
                data.accessToken,
                data.refreshToken,
                data.refreshTokenExpiresIn?.toLong()
            )
            Result.success(Unit)
        } catch (ex: NullPointerException) {
            Result.failure(ex)
        }
    }

    override fun clearSession() {
        // Only resets the disconnecting flag; the tokens and role stay as they are.
        disconnecting.value = false
    }

    override fun observeErrors(): Flow<AuthenticationEvent> {
        // The channel has a single stream of events, so with several collectors each event reaches
        // only one of them.
        return authEvents.receiveAsFlow()
    }

    override fun observeUser(): StateFlow<Boolean> {
        return disconnecting
    }

    private suspend fun fetchUnknownToken(): String? {
        AppLogger.logHolder.debug("getUnknownToken")
        // Anonymous session: client credentials with the without-email grant, no user credentials
        // involved.
        val result = authenticationApi.loginClientCredentials(
            CLIENT_ID,
            CLIENT_SECRET,
            GRANT_TYPE_WITHOUT_EMAIL,
            SCOPE_ALL_OFFLINE_ACCESS
        )
        result.exceptionOrNull()?.let { ex ->
            AppLogger.logHolder.error(ex)
        }
        result.onSuccess { login ->
            saveTokens(
                login.expiresIn,
                login.tokenType,
                login.accessToken,
                login.refreshToken,
                login.refreshTokenExpiresIn?.toLong()
            )
            setApplicationConnection()
        }
        // Null on failure; the error has already been logged above.
        return result.map { it.accessToken }.getOrNull()
    }

    private suspend fun refreshAccessToken(refreshToken: String, userId: Int?): String? {
        AppLogger.logHolder.debug("refreshToken")
        val result = authenticationApi.refreshAccessToken(
            CLIENT_ID,
            CLIENT_SECRET,
            GRANT_TYPE_REFRESH_TOKEN,
            refreshToken,
            userId
        )
        // A failed refresh disconnects the user
        result.exceptionOrNull()?.let { ex ->
            AppLogger.logHolder.error(ex)
            // setRememberMe revokes the tokens that are still in jwtState, because nothing new has
            // been saved yet.
            setRememberMe(true)
        }
        result.onSuccess { login ->
            saveTokens(
                login.expiresIn,
                login.tokenType,
                login.accessToken,
                login.refreshToken,
                login.refreshTokenExpiresIn?.toLong()
            )
            setApplicationConnection()
        }
        return result.map { it.accessToken }.getOrNull()
    }

    private suspend fun saveTokens(
        expiresIn: Int,
        tokenType: String,
        accessToken: String,
        refreshToken: String,
        refreshTokenExpiresIn: Long?
    ) {
        // Takes 60 seconds off the lifetime; for example, expiresIn 3600 saved at 12:00:00 expires
        // at 12:59:00. A lifetime under 60 seconds is stored as already expired.
        val expiryDate = LocalDateTime.now().minusSeconds(60).plusSeconds(expiresIn.toLong())
        val refreshExpiryDate =
            refreshTokenExpiresIn?.let { LocalDateTime.now().plusSeconds(it).minusSeconds(60) }

        // The old tokens are revoked before they are replaced, while jwtState still points to
        // them.
        jwtState.value?.let { oldJwt ->
            revokeAccessToken(oldJwt)
            // A refresh grant can return the same refresh token; revoking it here would cancel the
            // session that was just saved.
            if (oldJwt.refreshToken != refreshToken) {
                revokeRefreshToken(oldJwt)
            }
        }

        val newJwt = Jwt(tokenType, accessToken, refreshToken, expiryDate, refreshExpiryDate)
        jwtState.value = newJwt

        // The role always follows the newest access token, so it can change, for example from
        // UNKNOWN to USER after a login.
        userRoleState.value = JwtUtils.getUserRole(accessToken)

        runBlocking {
            // Blocks until the Jwt is persisted, so a later loadUserRole reads the new token.
            dataStorage.storeToken(newJwt)
        }
    }

    override fun getSessionState(): Flow<Boolean> {
        // Emits the same check as isLoggedIn each time the role changes.
        return userRoleState.map { it == UserRole.USER }
    }

    override fun getProfileSource(): Flow<Boolean> {
        // Emits the same check as isVerified each time the role changes.
        return userRoleState.map { it == UserRole.USER || it == UserRole.WITHOUT_EMAIL }
    }

    private suspend fun revokeAccessToken(jwt: Jwt) = authenticationApi.revokeToken(
        clientId = CLIENT_ID,
        clientSecret = CLIENT_SECRET,
        token = jwt.accessToken,
        tokenTypeHint = TOKEN_TYPE_HINT_ACCESS_TOKEN,
    )

    private suspend fun revokeRefreshToken(jwt: Jwt) = authenticationApi.revokeToken(
        clientId = CLIENT_ID,
        clientSecret = CLIENT_SECRET,
        token = jwt.refreshToken,
        tokenTypeHint = TOKEN_TYPE_HINT_REFRESH_TOKEN,
    ).also {
        // The channel is unbounded, so a revoke never waits for the watcher to finish the previous
        // event. No event is sent for a failed revoke or for an UNKNOWN-role token.
        if (it.isSuccess && JwtUtils.getUserRole(jwt.accessToken) != UserRole.UNKNOWN) {
            authEvents.send(AuthenticationEvent.ON_REFRESH_TOKEN_REVOKED)
        }
    }

    private fun setApplicationConnection() {
        // The result of this call is not used, a failure is only logged
        if (isVerified()) {
            // Each call creates a new scope on the IO dispatcher, so the request is not cancelled
            // together with the caller's coroutine.
            CoroutineScope(dispatcherProvider.ioDispatcher).launch {
                candidateApi.value.setApplicationConnection().onFailure { ex ->
                    AppLogger.logHolder.error(ex, "setApplicationConnection")
                }

            }
        }
    }

    /**
     * Parameters sent with the token requests; SOCIAL_CLIENT_ID and GOOGLE_CALLBACK_URI are used
     * only by the social sign-in calls.
     */
    private companion object {
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
        const val SOCIAL_CLIENT_ID = 37
        const val GOOGLE_CALLBACK_URI = "https://auth.example/api/Account/GoogleCallback"
        const val GRANT_TYPE_PASSWORD = "password"
        const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
        const val GRANT_TYPE_WITHOUT_EMAIL = "without_email"
        const val SCOPE_ALL_OFFLINE_ACCESS = "all offline_access"
        const val TOKEN_TYPE_HINT_ACCESS_TOKEN = "access_token"
        const val TOKEN_TYPE_HINT_REFRESH_TOKEN = "refresh_token"
    }
}
