package com.beldevan.android.network.exceptions

/**
 * The App Check attestation failed.
 */
class FirebaseAppCheckAttestationFailedException(exception: Exception) :
    FirebaseAppCheckException(
        exception = exception
    )
