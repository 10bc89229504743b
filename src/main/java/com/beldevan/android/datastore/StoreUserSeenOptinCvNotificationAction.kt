/*
 * Writes a caller-built user ids JSON string unchanged, replacing the whole stored value rather
 * than adding to it.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class StoreUserSeenOptinCvNotificationAction(
    private val userIdsJson: String,
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.set(DataStorageImpl.userSeenOptinCvNotificationKey, userIdsJson)
    }
}
