// Stands in for RemoteConfigComponent of Firebase Remote Config (com.google.firebase:firebase-config), which no
// registry here serves: every namespace gets the one instance.
package com.google.firebase.remoteconfig

class RemoteConfigComponent {
    fun get(namespace: String): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
