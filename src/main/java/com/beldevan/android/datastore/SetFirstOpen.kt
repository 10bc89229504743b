/*
 * Stores the current local date and time as an ISO string without zone or offset, overwriting any
 * earlier first-open value.
 */
package com.beldevan.android.datastore

import androidx.datastore.preferences.core.MutablePreferences
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SetFirstOpen : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(editor: MutablePreferences) {
        editor[DataStorageImpl.firstOpenKey] = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
    }
}
