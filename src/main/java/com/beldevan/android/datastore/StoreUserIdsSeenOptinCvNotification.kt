/*
 * Replaces the whole stored user id string with the given one; ids saved earlier are not merged
 * in.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

class StoreUserIdsSeenOptinCvNotification(
    private val userIds: String
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[DataStorageImpl.userSeenOptinCvNotificationKey] = userIds
    }
}
