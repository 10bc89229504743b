// Stands in for FirebaseRemoteConfigValue of Firebase Remote Config (com.google.firebase:firebase-config), which
// no registry here serves: one value as a string, read the way the real one reads it.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String, val source: Int) {

    fun asString(): String = value

    fun asBoolean(): Boolean = when {
        source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC -> false
        value.lowercase() in setOf("1", "true", "t", "yes", "y", "on") -> true
        value.lowercase() in setOf("0", "false", "f", "no", "n", "off", "") -> false
        else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
    }
}
