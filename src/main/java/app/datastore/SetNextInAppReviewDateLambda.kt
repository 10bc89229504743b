/*
 * Edit step that stores the given date under nextInAppReviewDateKey as an ISO_LOCAL_DATE string,
 * or removes that key when the date is null.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class SetNextInAppReviewDateLambda(private val date: LocalDate?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        if (date != null) {
            editor[nextInAppReviewDateKey] = date.format(DateTimeFormatter.ISO_LOCAL_DATE)
        } else {
            editor.remove(nextInAppReviewDateKey)
        }
    }
}
