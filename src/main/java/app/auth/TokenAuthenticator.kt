package app.auth

import app.network.util.addBearerToken
import fd.B_2
import fd.E_2
import fd.c_2
import fd.x_2

/**
 * Retries a request with a refreshed token when its authentication failed.
 *
 * This implementation will try only once and will avoid an infinite loop with a client consistently
 * failing at the server
 */
class TokenAuthenticator(val tokenProvider: TokenProvider) : c_2 {
    override fun a(route: E_2?, response: B_2): x_2? {
        // A non-null response.x counts as a second failure. Returning null stops here, which keeps
        // the retry to a single attempt.
        if (response.x != null) {
            Ud.a_2.a.b("Request authentication failed again, give up")
            return null
        }

        Ud.a_2.a.a("Request authentication failed once, trying forcing to refresh the token and retry")
        // Any Throwable from the refresh yields null instead of propagating. If fetchToken returns
        // null, response.d is returned as is, without a new token.
        return try {
            // Force a token refresh
            tokenProvider.fetchToken(forceRefresh = true)?.let {
                response.d.addBearerToken(it)
            } ?: response.d
        } catch (e: Throwable) {
            Ud.a_2.a.d(e, "Failed to re-sign request")
            null
        }
    }
}
