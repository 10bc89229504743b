/*
 * Checks resume validity in the background and reports the outcome through a stored status and a
 * local notification. doWork sets the status to LOADING, waits, then invokes validityChecker. A
 * failed check resets the status to NONE and fails the work. A successful check posts a
 * notification whose text depends on validityStatusStore.hasResume. Without a resume the work
 * still returns failure; with one, it calls resumeSyncUseCase.fetchMyProfileSync and returns
 * success.
 */
package com.beldevan.android.services.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.beldevan.android.R
import com.beldevan.android.core.models.resume.HelloworkResumeValidityStatus
import com.beldevan.android.utils.notifications.HWNotificationChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.profile2.MyProfileRepository as ProfileCache
import app.repository.HelloworkResumeDataSource
import app.usecase.resume.FetchBririMexUseCase
import viewmodel.AppViewModelFactory

class HelloworkResumeValidityCheckerWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    private val validityChecker: FetchBririMexUseCase by inject()
    private val validityStatusStore: HelloworkResumeDataSource by inject()
    private val resumeSyncUseCase: ProfileCache by inject()

    private val notificationHelper: AppViewModelFactory by inject()

    override suspend fun doWork(): Result {
        return coroutineScope {
            // Set before the wait; the cancellation path and the checker-failure path below reset
            // it to NONE.
            validityStatusStore.setValidityStatus(HelloworkResumeValidityStatus.LOADING)

            // Waits 30000 ms before fetching. If the work is cancelled during the wait, the status
            // is reset to NONE and the cancellation propagates; any other exception is only logged,
            // and the fetch still runs.
            try {
                delay(30000)
            } catch (e: Exception) {
                if (e is CancellationException) {
                    validityStatusStore.setValidityStatus(HelloworkResumeValidityStatus.NONE)
                    throw e
                }
                AppLogger.logException(e)
            }

            // The let block always runs, and each of its three branches assigns result, so this
            // initial value is never returned.
            var result: Result = Result.failure()
            // validityChecker is invoked as a function, and the isFailure of what it returns picks
            // the branch.
            validityChecker().let { t ->
                if(t.isFailure) {
                    validityStatusStore.setValidityStatus(HelloworkResumeValidityStatus.NONE)
                    result = Result.failure()
                } else {
                    // The channel argument is resolved from the string resource named by
                    // FEATURES.channelName.
                    val channelId = applicationContext.getString(HWNotificationChannel.FEATURES.channelName)
                    if(!validityStatusStore.hasResume) {
                        notificationHelper.showNotification(
                            applicationContext.getString(R.string.app_name),
                            applicationContext.getString(R.string.successful_account_creation_no_resume),
                            emptyMap(),
                            channelId
                        )
                        // Failure is returned after notifying, so WorkManager marks the work
                        // failed and does not retry it.
                        result = Result.failure()
                    } else {
                        notificationHelper.showNotification(
                            applicationContext.getString(R.string.app_name),
                            applicationContext.getString(R.string.successful_account_creation),
                            emptyMap(),
                            channelId
                        )
                        // The profile refresh runs only on this branch, before success is
                        // returned.
                        resumeSyncUseCase.fetchMyProfileSync()
                        result = Result.success()
                    }
                }
            }

            result
        }
    }
}
