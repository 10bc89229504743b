/*
 * Writes true under the fraud warning seen key inside a preferences edit.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetHasSeenWarningFraud : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[DataStorageImpl.hasSeenWarningFraudKey] = true
    }
}
