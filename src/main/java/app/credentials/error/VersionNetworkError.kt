/*
 * Credential error typed VERSION when kind is 1, otherwise NETWORK.
 */
package app.credentials.error

class VersionNetworkError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_VERSION_ERROR"
        else -> "androidx.credentials.TYPE_NETWORK_ERROR"
    }
)
