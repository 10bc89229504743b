/*
 * Gson-mapped wrapper around the list of ScheduleTaskDate entries.
 */
package app.storage

import com.google.gson.annotations.SerializedName

data class ScheduleTaskDateStorage(
    @SerializedName("scheduleTaskDates") val scheduleTaskDates: List<ScheduleTaskDate>,
)
