// Stands in for AuthorizationRequest of Google Identity Services (com.google.android.gms:play-services-auth),
// whose authorization needs Google Play services and Google's servers: the scopes asked for and the server
// client id for which a server auth code is wanted.
package com.google.android.gms.auth.api.identity

import com.google.android.gms.common.api.Scope

class AuthorizationRequest private constructor(
    val requestedScopes: List<Scope>,
    val serverClientId: String?,
    val isOfflineAccessRequested: Boolean,
    val isForceCodeForRefreshToken: Boolean,
) {
    class Builder internal constructor() {
        private var requestedScopes: List<Scope> = emptyList()
        private var serverClientId: String? = null
        private var forceCodeForRefreshToken = false

        fun setRequestedScopes(requestedScopes: List<Scope>) = apply { this.requestedScopes = requestedScopes }

        @JvmOverloads
        fun requestOfflineAccess(serverClientId: String, forceCodeForRefreshToken: Boolean = false) = apply {
            this.serverClientId = serverClientId
            this.forceCodeForRefreshToken = forceCodeForRefreshToken
        }

        fun build(): AuthorizationRequest {
            require(requestedScopes.isNotEmpty()) { "requestedScopes cannot be null or empty" }
            return AuthorizationRequest(requestedScopes, serverClientId, serverClientId != null, forceCodeForRefreshToken)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
