// Stands in for FirebaseRemoteConfig of Firebase Remote Config (com.google.firebase:firebase-config), which no
// registry here serves. It serves the defaults the app sets and the values a test hands in through
// setRemoteValues (what the server would hold); fetch and activate move those values as the real one does.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun fetch(): Task<Void> = fetch(settings.minimumFetchIntervalInSeconds)

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        synchronized(this) { fetched = HashMap(remoteValues) }
        return Tasks.forResult(null)
    }

    /** Makes the last fetched values active; true when there were fetched values to activate. */
    fun activate(): Task<Boolean> = synchronized(this) {
        val values = fetched ?: return Tasks.forResult(false)
        fetched = null
        active.clear()
        active.putAll(values)
        Tasks.forResult(true)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        synchronized(this) { this.settings = settings }
        return Tasks.forResult(null)
    }

    /** Reads a <defaultsMap> XML resource; like the real one, a resource that can't be read leaves no defaults. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val values = HashMap<String, String>()
        try {
            val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") value = parser.text
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null && value != null) values[key] = value
                        if (parser.name == "entry") { key = null; value = null }
                        tag = null
                    }
                }
                event = parser.next()
            }
        } catch (e: Exception) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the XML defaults", e)
        }
        synchronized(this) {
            defaults.clear()
            defaults.putAll(values)
        }
        return Tasks.forResult(null)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = synchronized(this) {
        active[key]?.let { return FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
        defaults[key]?.let { return FirebaseRemoteConfigValue(it, VALUE_SOURCE_DEFAULT) }
        FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2

        private val instance = FirebaseRemoteConfig()
        private var remoteValues: Map<String, String> = emptyMap()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** Stand-in only: the values the server holds, which the next fetch brings (tests set them). */
        @JvmStatic
        fun setRemoteValues(values: Map<String, Any>) {
            synchronized(instance) { remoteValues = values.mapValues { it.value.toString() } }
        }
    }
}
