// Stands in for PianoAnalytics of the Piano Analytics SDK (io.piano.android:analytics), which no registry here
// serves. Events go nowhere; the current user is kept, since the app may read it back.
package io.piano.android.analytics

import android.content.Context
import io.piano.android.analytics.model.Event

class PianoAnalytics private constructor(val configuration: Configuration) {
    val userStorage = UserStorage()

    fun sendEvents(vararg events: Event) {
    }

    companion object {
        @Volatile
        private var instance: PianoAnalytics? = null

        /** Like the real one, only the first call creates the instance. */
        @JvmStatic
        fun init(context: Context, configuration: Configuration): PianoAnalytics = synchronized(this) {
            instance ?: PianoAnalytics(configuration).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): PianoAnalytics =
            checkNotNull(instance) { "Piano Analytics SDK is not initialized! Make sure that you initialize it" }
    }
}
