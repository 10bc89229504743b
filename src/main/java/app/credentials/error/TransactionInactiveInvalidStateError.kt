/*
 * Credential error typed TRANSACTION_INACTIVE for kind 1; any other kind, such as 0, gives
 * INVALID_STATE.
 */
package app.credentials.error

class TransactionInactiveInvalidStateError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR"
        else -> "androidx.credentials.TYPE_INVALID_STATE_ERROR"
    }
)
