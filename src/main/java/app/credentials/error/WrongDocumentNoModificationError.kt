/*
 * Credential error typed WRONG_DOCUMENT for kind 1; any other kind, such as 0, gives
 * NO_MODIFICATION_ALLOWED.
 */
package app.credentials.error

class WrongDocumentNoModificationError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR"
        else -> "androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR"
    }
)
