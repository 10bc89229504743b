/*
 * Gson-mapped record pairing a string id with the LocalDateTime last recorded for it.
 */
package app.storage

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class ScheduleTaskDate(
    @SerializedName("idScheduleTaskDate") val idScheduleTaskDate: String,
    @SerializedName("lastScheduleTaskDate") val lastScheduleTaskDate: LocalDateTime,
)
