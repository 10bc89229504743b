// Stands in for GoogleIdTokenCredential of Google ID for Credential Manager
// (com.google.android.libraries.identity.googleid): the type and keys of the Google credential.
package com.google.android.libraries.identity.googleid

object GoogleIdTokenCredential {
    const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
    const val BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
    const val BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"
}
