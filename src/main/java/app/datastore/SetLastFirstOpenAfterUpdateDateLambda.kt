/*
 * Edit step that stamps the current local date-time, formatted with ISO_DATE_TIME, under
 * lastFirstOpenAfterUpdateKey, and each run replaces the previous stamp.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SetLastFirstOpenAfterUpdateDateLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[lastFirstOpenAfterUpdateKey] = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
    }
}
