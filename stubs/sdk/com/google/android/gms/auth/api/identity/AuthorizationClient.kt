// Stands in for AuthorizationClient of Google Identity Services (com.google.android.gms:play-services-auth).
// The real one asks Google Play services and Google's servers; this one grants the requested scopes at once and
// hands the server auth code of Identity.serverAuthCode, which the stub server's social endpoints accept.
package com.google.android.gms.auth.api.identity

import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AuthorizationClient internal constructor() {
    private var lastResult: AuthorizationResult? = null

    fun authorize(request: AuthorizationRequest): Task<AuthorizationResult> {
        val code = if (request.isOfflineAccessRequested) Identity.serverAuthCode else null
        val result = AuthorizationResult(code, request.requestedScopes, null)
        lastResult = result
        return Tasks.forResult(result)
    }

    /** Reads the result of a consent screen; with no intent, fails as the real one does. */
    fun getAuthorizationResultFromIntent(intent: Intent?): AuthorizationResult =
        lastResult.takeIf { intent != null } ?: throw ApiException(Status.RESULT_INTERNAL_ERROR)
}
