/*
 * Credential error typed TIMEOUT for kind 1; any other kind gives INVALID_NODE_TYPE.
 */
package app.credentials.error

class TimeoutInvalidNodeTypeError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_TIMEOUT_ERROR"
        else -> "androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR"
    }
)
