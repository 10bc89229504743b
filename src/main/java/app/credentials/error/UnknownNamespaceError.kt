/*
 * Credential error typed UNKNOWN when kind is 1, otherwise NAMESPACE.
 */
package app.credentials.error

class UnknownNamespaceError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_UNKNOWN_ERROR"
        else -> "androidx.credentials.TYPE_NAMESPACE_ERROR"
    }
)
