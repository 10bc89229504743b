// Stands in for GetCredentialRequest of Jetpack Credential Manager (androidx.credentials).
package androidx.credentials

class GetCredentialRequest(val credentialOptions: List<CredentialOption>)
