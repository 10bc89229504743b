/*
 * Credential error typed OPERATION when kind is 1, otherwise DATA.
 */
package app.credentials.error

class OperationDataError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_OPERATION_ERROR"
        else -> "androidx.credentials.TYPE_DATA_ERROR"
    }
)
