// Stands in for CredentialManager of Jetpack Credential Manager (androidx.credentials). The real one shows the
// device's account picker through Google Play services; this one answers a Google ID option at once with a
// Google ID token credential for the signed-in test account, so that the app's sign-in code runs.
package androidx.credentials

import android.content.Context
import android.os.Bundle
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

interface CredentialManager {

    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = object : CredentialManager {
            override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
                check(request.credentialOptions.any { it is GetGoogleIdOption }) { "No credentials available" }
                val data = Bundle().apply {
                    putString(GoogleIdTokenCredential.BUNDLE_KEY_ID, "user@example.com")
                    putString(GoogleIdTokenCredential.BUNDLE_KEY_ID_TOKEN, "stub-google-id-token")
                }
                return GetCredentialResponse(CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data))
            }
        }
    }
}
