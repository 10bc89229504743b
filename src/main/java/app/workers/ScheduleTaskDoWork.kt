/*
 * Runs the worker's scheduled task, then stores the current time under SCHEDULE_LOAD_ACCOUNT via
 * setTokenExpiry.
 */
package app.workers

import app.schedule.WorkerSpecProvider
import com.beldevan.android.services.workers.AbstractScheduleTaskWorker
import java.time.LocalDateTime

class ScheduleTaskDoWork(
        private val worker: AbstractScheduleTaskWorker,
        private val refresher: WorkerSpecProvider,
) {

    suspend fun invoke() {
        worker.runTask()
        // Reached only if runTask returns without throwing.
        worker.accountStore.value.setTokenExpiry(
            key = "SCHEDULE_LOAD_ACCOUNT",
            value = LocalDateTime.now(),
        )
    }
}
