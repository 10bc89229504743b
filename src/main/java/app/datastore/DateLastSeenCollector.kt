/*
 * Maps each Preferences snapshot to the stored last-seen consultations date-time and emits it
 * downstream, one output per input.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.FlowCollector

internal class DateLastSeenCollector<T>(
    private val downstream: FlowCollector<LocalDateTime>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val datetimeTxt = (value as Preferences)[Keys.lastSeenConsultationsDateKey]
        val date: LocalDateTime = if (datetimeTxt == null) {
            // A missing key yields LocalDateTime.MIN, the earliest value LocalDateTime can hold.
            LocalDateTime.MIN
        } else {
            // Text not in ISO date-time form makes parse throw DateTimeParseException, which
            // propagates out of emit.
            LocalDateTime.parse(datetimeTxt, DateTimeFormatter.ISO_DATE_TIME)
        }

        downstream.emit(date)
    }
}
