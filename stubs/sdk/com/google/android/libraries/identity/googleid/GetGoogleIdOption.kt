// Stands in for GetGoogleIdOption of Google ID for Credential Manager
// (com.google.android.libraries.identity.googleid): a request for the user's Google account, answered by the
// CredentialManager stand-in.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import androidx.credentials.CredentialOption

class GetGoogleIdOption private constructor(val serverClientId: String, val filterByAuthorizedAccounts: Boolean) :
    CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle()) {

    class Builder {
        private var serverClientId = ""
        private var filterByAuthorizedAccounts = true

        fun setServerClientId(serverClientId: String) = apply { this.serverClientId = serverClientId }

        fun setFilterByAuthorizedAccounts(filterByAuthorizedAccounts: Boolean) =
            apply { this.filterByAuthorizedAccounts = filterByAuthorizedAccounts }

        fun build() = GetGoogleIdOption(serverClientId, filterByAuthorizedAccounts)
    }
}
