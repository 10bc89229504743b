/*
 * Credential error typed READ_ONLY for kind 1; any other kind gives IN_USE_ATTRIBUTE.
 */
package app.credentials.error

class ReadOnlyInUseAttributeError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_READ_ONLY_ERROR"
        else -> "androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR"
    }
)
