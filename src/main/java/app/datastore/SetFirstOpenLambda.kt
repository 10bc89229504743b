/*
 * Edit step that writes the current local date-time as an ISO_DATE_TIME string under
 * lastFirstOpenKey, overwriting it on every run.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SetFirstOpenLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[lastFirstOpenKey] = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
    }
}
