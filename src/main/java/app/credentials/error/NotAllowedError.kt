/*
 * Credential error whose type is always the fixed NOT_ALLOWED string.
 */
package app.credentials.error

class NotAllowedError : CredentialError("androidx.credentials.TYPE_NOT_ALLOWED_ERROR")
