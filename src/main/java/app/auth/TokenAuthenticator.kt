package app.auth

import app.network.util.addBearerToken
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

/**
 * Retries a request with a refreshed token when its authentication failed.
 *
 * This implementation will try only once and will avoid an infinite loop with a client consistently
 * failing at the server
 */
class TokenAuthenticator(val tokenProvider: TokenProvider) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // A non-null response.x counts as a second failure. Returning null stops here, which keeps
        // the retry to a single attempt.
        if (response.priorResponse != null) {
            Timber.w("Request authentication failed again, give up")
            return null
        }

        Timber.d("Request authentication failed once, trying forcing to refresh the token and retry")
        // Any Throwable from the refresh yields null instead of propagating. If fetchToken returns
        // null, response.d is returned as is, without a new token.
        return try {
            // Force a token refresh
            tokenProvider.fetchToken(forceRefresh = true)?.let {
                response.request.addBearerToken(it)
            } ?: response.request
        } catch (e: Throwable) {
            Timber.e(e, "Failed to re-sign request")
            null
        }
    }
}
