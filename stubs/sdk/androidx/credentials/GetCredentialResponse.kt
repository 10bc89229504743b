// Stands in for GetCredentialResponse of Jetpack Credential Manager (androidx.credentials).
package androidx.credentials

class GetCredentialResponse(val credential: Credential)
