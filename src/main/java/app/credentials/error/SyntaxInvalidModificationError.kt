/*
 * Credential error typed SYNTAX for kind 1; any other kind gives INVALID_MODIFICATION.
 */
package app.credentials.error

class SyntaxInvalidModificationError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_SYNTAX_ERROR"
        else -> "androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR"
    }
)
