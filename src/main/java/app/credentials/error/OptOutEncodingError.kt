/*
 * Credential error typed OPT_OUT when kind is 1, otherwise ENCODING.
 */
package app.credentials.error

class OptOutEncodingError(kind: Int) : CredentialError(
    when (kind) {
        1 -> "androidx.credentials.TYPE_OPT_OUT_ERROR"
        else -> "androidx.credentials.TYPE_ENCODING_ERROR"
    }
)
