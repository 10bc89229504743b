package app.schedule

import androidx.work.OneTimeWorkRequest

/**
 * Provides the work request builder for a scheduled task.
 */
interface WorkerSpecProvider {
    /**
     * Returns the builder used to schedule the task.
     */
    fun getWorkerSpec(): OneTimeWorkRequest.Builder

    /** The unique work name the task is scheduled under. */
    fun getName(): String
}
