/*
 * Holds a CoroutineWorker and offers a suspending run that is declared to return Nothing, so a
 * call to it never completes normally.
 */
package app.work

import androidx.work.CoroutineWorker

class ForegroundInfoAsyncJob(private val worker: CoroutineWorker) {
    suspend fun run(): Nothing {
        worker.javaClass
        throw IllegalStateException("Not implemented")
    }
}
