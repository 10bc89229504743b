// Stands in for CreatePasswordRequest of Jetpack Credential Manager (androidx.credentials): offers an id and
// password to the device's password manager.
package androidx.credentials

class CreatePasswordRequest(val id: String, val password: String)
