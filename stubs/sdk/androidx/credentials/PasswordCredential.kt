// Stands in for PasswordCredential of Jetpack Credential Manager (androidx.credentials): an id (the e-mail)
// and password kept by the device's password manager.
package androidx.credentials

import android.os.Bundle

class PasswordCredential(val id: String, val password: String) : Credential(TYPE_PASSWORD_CREDENTIAL, Bundle()) {
    companion object {
        const val TYPE_PASSWORD_CREDENTIAL = "android.credentials.TYPE_PASSWORD_CREDENTIAL"
    }
}
