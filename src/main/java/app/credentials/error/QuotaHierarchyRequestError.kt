/*
 * Credential error typed QUOTA_EXCEEDED for kind 1; any other kind gives HIERARCHY_REQUEST.
 */
package app.credentials.error

class QuotaHierarchyRequestError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR"
        else -> "androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR"
    }
)
