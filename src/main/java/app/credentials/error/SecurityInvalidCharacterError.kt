/*
 * Credential error typed SECURITY for kind 1; any other kind gives INVALID_CHARACTER.
 */
package app.credentials.error

class SecurityInvalidCharacterError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_SECURITY_ERROR"
        else -> "androidx.credentials.TYPE_INVALID_CHARACTER_ERROR"
    }
)
