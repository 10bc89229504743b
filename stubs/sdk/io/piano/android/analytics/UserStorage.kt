// Stands in for UserStorage of the Piano Analytics SDK (io.piano.android:analytics), which no registry here
// serves: it holds the current user in memory.
package io.piano.android.analytics

import io.piano.android.analytics.model.User

class UserStorage {
    var currentUser: User? = null
}
