/*
 * Lazily builds one shared FirebaseAnalytics instance the first time the extension property is
 * read, using double-checked locking.
 */
package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

private val lock = Any()
@Volatile
private var instance: FirebaseAnalytics? = null
val Firebase.firebaseAnalytics: FirebaseAnalytics
    get() {
        if (instance == null) {
            synchronized(lock) {
                // Checked again under the lock, because another thread may have set it while this
                // one waited.
                if (instance == null) {
                    instance =
                        FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
                }
            }
        }

        return instance!!
    }
