// Stands in for CustomCredential of Jetpack Credential Manager (androidx.credentials), the form in which the
// Google sign-in stand-in hands its credential.
package androidx.credentials

import android.os.Bundle

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)
