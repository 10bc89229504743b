package app.account

import android.content.Context
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Asks Google for the profile and e-mail scopes with offline access and returns the server auth
 * code that the backend's social endpoints exchange for a session.
 */
suspend fun requestGoogleServerAuthCode(context: Context): String = suspendCoroutine { continuation ->
    val request = AuthorizationRequest.builder()
        .setRequestedScopes(listOf(Scope("profile"), Scope("email")))
        .requestOfflineAccess("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
        .build()
    Identity.getAuthorizationClient(context).authorize(request)
        .addOnSuccessListener { result ->
            result.serverAuthCode?.let { continuation.resume(it) }
                ?: continuation.resumeWithException(IllegalStateException("No server auth code"))
        }
        .addOnFailureListener { continuation.resumeWithException(it) }
}
