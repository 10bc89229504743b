// Stands in for GetPasswordOption of Jetpack Credential Manager (androidx.credentials): asks for a saved password.
package androidx.credentials

import android.os.Bundle

class GetPasswordOption : CredentialOption(PasswordCredential.TYPE_PASSWORD_CREDENTIAL, Bundle())
