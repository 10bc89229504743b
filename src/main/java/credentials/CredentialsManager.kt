package credentials

import android.content.Context
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import logging.AppLogger

/** Offers the e-mail and password to the device's password manager and reads them back (Credential Manager). */
object CredentialsManager {
    /** Best effort: a refusal or a failure is only logged. */
    suspend fun save(context: Context, email: String, password: String) {
        runCatching { CredentialManager.create(context).createCredential(context, CreatePasswordRequest(email, password)) }
            .onFailure { AppLogger.w(it) }
    }

    /** The saved e-mail (id) and password, or null when there is none. */
    suspend fun retrieve(context: Context): PasswordCredential? =
        runCatching {
            CredentialManager.create(context)
                .getCredential(context, GetCredentialRequest(listOf(GetPasswordOption()))).credential as? PasswordCredential
        }.getOrNull()
}
