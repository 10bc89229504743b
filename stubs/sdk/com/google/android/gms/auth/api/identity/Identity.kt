// Stands in for Identity of Google Identity Services (com.google.android.gms:play-services-auth): the entry point
// to the AuthorizationClient stand-in.
package com.google.android.gms.auth.api.identity

import android.content.Context

object Identity {
    /** Stand-in only: the server auth code that authorizations hand back; a test may change it, or null it for a failure. */
    @JvmStatic
    var serverAuthCode: String? = "stub-google-server-auth-code"

    @JvmStatic
    fun getAuthorizationClient(context: Context): AuthorizationClient = AuthorizationClient()
}
