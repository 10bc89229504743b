/*
 * Submits the resume and, if that succeeds, calls the two fetch use cases. When the data source
 * then reports no resume, it replaces any validity-check work under the same name with a fresh
 * one-time request.
 */
package app.resume.check

import androidx.work.OneTimeWorkRequest
import app.profile.fetch.FetchProfileAction
import app.repository.HelloworkResumeDataSource as ResumeDataSource
import app.services.WorkScheduler
import app.usecase.resume.FetchBririMexUseCase
import com.beldevan.android.services.workers.HelloworkResumeValidityCheckerWorker

class ResumeValidityChecker(
    private val helloworkResumeRepository: ResumeDataSource,
    private val fetchBririMexUseCase: FetchBririMexUseCase,
    private val fetchMyProfileUseCase: FetchProfileAction,
    private val workerManager: WorkScheduler,
) {

    suspend fun checkResumeValidity(): Result<Unit> {
        val res = helloworkResumeRepository.submitResume()

        if (res.isFailure) {
            // A failed submit returns at once, skipping the fetches and the scheduling.
            return res
        }

        fetchBririMexUseCase()
        fetchMyProfileUseCase()

        // Without a resume, (re)schedule the validity checker as a unique work
        if (!helloworkResumeRepository.hasResume) {
            val workRequest = OneTimeWorkRequest.Builder(HelloworkResumeValidityCheckerWorker::class.java)
                .build()

            // Cancels by the same name used for the unique enqueue just below.
            workerManager.cancelWorkByName("HelloworkResumeValidityCheckerWorker")
            workerManager.enqueueUniqueWork("HelloworkResumeValidityCheckerWorker", workRequest)
        }

        return res
    }
}
