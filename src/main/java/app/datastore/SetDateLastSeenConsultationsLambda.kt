/*
 * Edit step that writes the current local date-time, as an ISO_DATE_TIME string, under
 * dateLastSeenConsultationsKey, replacing any earlier value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SetDateLastSeenConsultationsLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[dateLastSeenConsultationsKey] = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
    }
}
