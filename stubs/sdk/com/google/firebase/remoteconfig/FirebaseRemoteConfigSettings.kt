// Stands in for FirebaseRemoteConfigSettings of Firebase Remote Config (com.google.firebase:firebase-config),
// which no registry here serves.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        /** 12 hours, the real default. */
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
