// Stands in for CredentialOption of Jetpack Credential Manager (androidx.credentials): the kind of credential
// a request asks for.
package androidx.credentials

import android.os.Bundle

abstract class CredentialOption(val type: String, val requestData: Bundle)
