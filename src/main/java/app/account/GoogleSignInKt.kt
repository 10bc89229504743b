/*
 * Builds a Google authorization request for the profile and email scopes from a sign-in
 * credential, then submits it and routes the outcome to callbacks. signInWithGoogle obtains the
 * credential, and buildAuthorizationRequest rejects any credential that is not a Google ID token.
 * signIn rebuilds the request, submits it through the client made from the context, and hands the
 * task's success to ResultHandler and its failure to TaskCallback. signIn returns before either
 * callback runs.
 */
package app.account

import K.v0_2
import K1.F_2
import K1.G_2
import X3.B_2
import android.content.Context
import android.os.Bundle
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.common.api.Scope
import com.beldevan.android.exception.google.GoogleWrongCredentialTypeException

fun buildAuthorizationRequest(credential: K1.i_2): AuthorizationRequest {
    // Only an F_2 whose a equals the Google ID token type passes; any other credential throws
    // GoogleWrongCredentialTypeException.
    if (credential !is F_2 || credential.a != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
        throw GoogleWrongCredentialTypeException()
    }
    val escopos = listOf(
        Scope(1, "profile"),
        Scope(1, "email"),
    )
    I3.o_2.a("requestedScopes cannot be null or empty", escopos.isNotEmpty())
    return AuthorizationRequest(
        escopos, // List<Scope>
        "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", // String
        true,
        false, null, null, null,
        false, null, false
    )
}
/** Signs in with Google credentials and retrieves a server auth code. */
fun signIn(
    context: Context,
    request: AuthorizationRequest,
    launcher: e.i_2<g.g_2, g.a_2>,
    authCodeCallback: SignAndRetrieveCoroutine.AuthCodeCallback,
    errorCallback: SignAndRetrieveCoroutine.ErrorCallback
) {

    val api = B_2(context, B3.i_2())

    // Call builds fail if requestedScopes is null or empty.
    val requestedScopes = request.d
    I3.o_2.a(
        "requestedScopes cannot be null or empty",
        requestedScopes != null && requestedScopes.isNotEmpty()
    )

    // Convert custom properties back intact
    var extraOptionsBundle: Bundle? = null
    val resourceParameters = request.w
    if (resourceParameters != null) {
        for (key in resourceParameters.keySet()) {
            val value = resourceParameters.getString(key)
            // Keys are matched against the codes from v0_2.b(2) through A4.i_2.d, with 0 meaning
            // no match. Unmatched keys and null values are dropped, so the bundle stays null when
            // nothing matches.
            val extraParamKey = v0_2.b(2).firstOrNull { extraParamKey ->
                A4.i_2.d(extraParamKey) == key
            } ?: 0
            if (value != null && extraParamKey != 0) {
                if (extraOptionsBundle == null) {
                    extraOptionsBundle = Bundle()
                }
                extraOptionsBundle.putString(A4.i_2.d(extraParamKey), value)
            }
        }
    }
    val button = request.u
    val loginHint = request.t?.apply {
        I3.o_2.e(this)
    }
    val account = request.s
    val initNeed = request.r
    var forceCodeForRefreshToken = false
    var updatedIdToken: String? = request.e

    var validNeed = false
    var needRefreshToken = false
    var serverClientId: String? = null
    // serverClientId is set, and validNeed marked, only when request.r is true and request.e is
    // non-null.
    if (initNeed) {
       if(updatedIdToken != null) {
           validNeed = true
           serverClientId = updatedIdToken
       }
    }
    // Otherwise updatedIdToken falls back to serverClientId. For example, with r false and i false
    // the token becomes null, and with r true it stays request.e.
    if (request.i && updatedIdToken != null) {
        I3.o_2.a("two different server client ids provided", (if (serverClientId != null) serverClientId == updatedIdToken else true))

        forceCodeForRefreshToken = request.v
        needRefreshToken = true
    } else {
        updatedIdToken = serverClientId
    }

    // Keeps the original scopes and request.x, and fills with api.k the slot that
    // buildAuthorizationRequest leaves null.
    val updatedRequest = AuthorizationRequest(
        requestedScopes,
        updatedIdToken,
        needRefreshToken,
        validNeed,
        account,
        loginHint,
        api.k,
        forceCodeForRefreshToken,
        extraOptionsBundle,
        request.x
    )

    val builder = H3.m_2.a()
    builder.c = arrayOf<F3.d_2>(X3.k.b)
    builder.a = T3.b_2(api, updatedRequest, 2)
    builder.b = false
    builder.d = 1534

    val task = api.b(0, builder.a())
    // ResultHandler kind 0 expects the error callback, the launcher and the auth-code callback in
    // exactly this order.
    val successListener = SuccessListener(ResultHandler(errorCallback, launcher, authCodeCallback, 0))

    task.d(l4.h_2.a, successListener)
    task.o(TaskCallback(0, errorCallback))
}


suspend fun signInWithGoogle(context: Context): K1.i_2 {
    val request = G_2(listOf(m4.b_2()))

    val result = K1.o_2(context).d(context, request)

    return result.a
}
