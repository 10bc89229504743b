package com.beldevan.android.network.exceptions

/** The Play Store app is either not installed or not the official version. */
class FirebaseAppCheckPlayStoreNotInstalledException(exception : Exception) :
    FirebaseAppCheckException(
        exception = exception
    )
