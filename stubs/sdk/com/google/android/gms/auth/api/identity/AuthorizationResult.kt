// Stands in for AuthorizationResult of Google Identity Services (com.google.android.gms:play-services-auth):
// the server auth code handed to the app, or a pending intent when the user still has to consent.
package com.google.android.gms.auth.api.identity

import android.app.PendingIntent
import com.google.android.gms.common.api.Scope

class AuthorizationResult(
    val serverAuthCode: String?,
    val grantedScopes: List<Scope>,
    val pendingIntent: PendingIntent?,
) {
    fun hasResolution(): Boolean = pendingIntent != null
}
