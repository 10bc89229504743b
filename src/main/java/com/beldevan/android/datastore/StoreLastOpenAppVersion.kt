/*
 * Overwrites the last opened app version with the given Int, whether it is higher or lower than
 * before.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

class StoreLastOpenAppVersion(
    private val version: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[DataStorageImpl.lastOpenAppVersionKey] = version
    }
}
