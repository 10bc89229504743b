/*
 * Credential error typed NOT_READABLE for kind 1; any other kind gives CONSTRAINT.
 */
package app.credentials.error

class NotReadableConstraintError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_NOT_READABLE_ERROR"
        else -> "androidx.credentials.TYPE_CONSTRAINT_ERROR"
    }
)
