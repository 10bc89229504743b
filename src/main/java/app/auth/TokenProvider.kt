package app.auth

/**
 * Provide tokens to the authentication mechanism to add to the requests.
 */
interface TokenProvider {
    /**
     * Null means no token is available; forceRefresh true is used after a failed authentication.
     */
    fun fetchToken(forceRefresh: Boolean): String?
}
