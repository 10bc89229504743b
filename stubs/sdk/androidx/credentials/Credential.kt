// Stands in for Credential of Jetpack Credential Manager (androidx.credentials): the real one asks a credential
// provider on the device (Google sign-in through Play services), which the tests can't have.
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)
