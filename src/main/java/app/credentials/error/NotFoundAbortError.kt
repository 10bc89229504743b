/*
 * Credential error typed NOT_FOUND when kind is 1, otherwise ABORT.
 */
package app.credentials.error

class NotFoundAbortError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_NOT_FOUND_ERROR"
        else -> "androidx.credentials.TYPE_ABORT_ERROR"
    }
)
