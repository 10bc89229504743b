/*
 * Credential error typed NOT_SUPPORTED for kind 1; any other kind gives DATA_CLONE.
 */
package app.credentials.error

class NotSupportedDataCloneError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_NOT_SUPPORTED_ERROR"
        else -> "androidx.credentials.TYPE_DATA_CLONE_ERROR"
    }
)
