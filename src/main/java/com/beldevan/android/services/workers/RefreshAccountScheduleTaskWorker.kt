/*
 * Schedule-task worker that refreshes the account: it gives its base class a
 * RefreshAccountScheduleProvider and a task body that loads the account.
 */
package com.beldevan.android.services.workers

import app.account.LoadAccountUseCase
import android.content.Context
import androidx.work.WorkerParameters
import org.koin.core.component.inject
import app.schedule.RefreshAccountScheduleProvider

internal class RefreshAccountScheduleTaskWorker(
    context: Context,
    workerParameters: WorkerParameters
) : AbstractScheduleTaskWorker(context, workerParameters) {

    override fun getRequestBuilder(): RefreshAccountScheduleProvider = RefreshAccountScheduleProvider()

    private val lazyDependency: Lazy<LoadAccountUseCase> = inject()

    override suspend fun runTask() {
        // The Koin injection resolves here, on first access, not when the worker is built.
        val useCase = lazyDependency.value
        useCase.loadAccount()
    }
}
