/*
 * Schedules periodic background work and foreground refreshes according to account state.
 * Construction starts collecting the role flow, and a NONE role clears the loaded flag, each
 * task's stored date and its work. onAccountLoaded stamps each task with the current time and then
 * schedules it from that stamp, so the first run comes about an hour later. onForeground
 * reschedules from the stamps and runs the foreground runnables once an account has loaded, and
 * onBackground cancels the work.
 */
package app.services

import com.beldevan.android.core.models.auth.UserRole
import app.core.CoroutineDispatcherProvider
import app.datastore.DataStorage
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import app.repository.SessionRepository as AuthenticationRepository
import app.repository.NotificationDataSource
import app.schedule.RefreshAccountScheduleProvider
import app.schedule.WorkerSpecProvider

class RuntimeTasksFactoryImpl(
    private val workManager: WorkScheduler,
    private val dataStorage: DataStorage,
    authenticationRepository: AuthenticationRepository,
    private val notificationRepository: NotificationDataSource,
    private val defaultDispatcher: CoroutineDispatcherProvider,
) : RuntimeTasks, KoinComponent {
    /**
     * Set by onAccountLoaded and cleared by the role collector; it gates onForeground.
     */
    private var accountLoaded = false
    private val userRoleFlow = authenticationRepository.observeSettings()
    /**
     * Each provider's name is both its unique-work name and the key of its stored date.
     */
    private val scheduledTasks = arrayListOf<WorkerSpecProvider>(RefreshAccountScheduleProvider())
    private val foregroundRunners = arrayListOf<Runnable>(
        Runnable {
            // This runs in a fresh scope that nothing cancels, so the fetch is not stopped by
            // onBackground.
            CoroutineScope(defaultDispatcher.defaultDispatcher).launch {
                notificationRepository.fetchPage()
            }
        }
    )

    init {
        CoroutineScope(defaultDispatcher.defaultDispatcher).launch {
            userRoleFlow.collect(UserRoleCollector())
        }
    }

    inner class UserRoleCollector() : FlowCollector<UserRole> {
        override suspend fun emit(role: UserRole) {
            // This checks the flow's current value, not the emitted role.
            if (userRoleFlow.value === UserRole.NONE) {
                accountLoaded = false
                CoroutineScope(defaultDispatcher.defaultDispatcher).launch {
                    for (t in scheduledTasks) {
                        dataStorage.removeLastScheduleTask(t.getName())
                        workManager.cancelWorkByName(t.getName())
                    }
                }
            }
        }
    }

    // Schedules the task one hour after the stored date, or right away when there is none or it has passed.
    private suspend fun startScheduleTask(task: WorkerSpecProvider) {
        val expiredTokenDate = dataStorage.getLastScheduleTaskDate(task.getName())
        if (expiredTokenDate == null) {
            scheduleTask(0, task)
        } else {
            // For example, a stamp of 10:00 with the time now 10:20 gives 11:00 and a 2400-second
            // delay. At 11:30 the task runs at once.
            val nextDate = expiredTokenDate.plus(3600, ChronoUnit.SECONDS)
            val nowDate = LocalDateTime.now()
            if (nextDate.compareTo(nowDate) > 0) {
                val diff = Duration.between(nowDate, nextDate).seconds
                scheduleTask(diff, task)
            } else {
                scheduleTask(0, task)
            }
        }
    }

    override fun onAccountLoaded() {
        accountLoaded = true
        CoroutineScope(defaultDispatcher.defaultDispatcher).launch {
            for (t in scheduledTasks) {
                val now = LocalDateTime.now()
                dataStorage.storeLastScheduleTask(t.getName(), now)
            }
            // The flag is checked again after the stamps are written, so a NONE role that arrives
            // meanwhile stops the scheduling.
            if (accountLoaded) {
                CoroutineScope(defaultDispatcher.defaultDispatcher).launch {
                    for (t in scheduledTasks) {
                        startScheduleTask(t)
                    }
                }
            }
        }
    }

    override fun onForeground() {
        if (accountLoaded) {
            if (accountLoaded) {
                // Enqueueing replaces any work with the same name, so each foreground restarts the
                // wait for what remains of the hour since the stamp.
                CoroutineScope(defaultDispatcher.defaultDispatcher).launch {
                    for (t in scheduledTasks) {
                        startScheduleTask(t)
                    }
                }
            }
            for (r in foregroundRunners) {
                r.run()
            }
        }
    }

    override fun onBackground() {
        // Stored dates are kept, so the next onForeground resumes the remaining delay rather than
        // a full hour.
        for (t in scheduledTasks) {
            workManager.cancelWorkByName(t.getName())
        }
    }

    fun scheduleTask(delay: Long, provider: WorkerSpecProvider) {
        val workerSpec = provider.getWorkerSpec()
        // A delay of zero leaves the spec's own initial delay unchanged.
        if (delay > 0) {
            workerSpec.setInitialDelay(delay, TimeUnit.SECONDS)
        }
        workManager.enqueueUniqueWork(
            provider.getName(),
            workerSpec.build()
        )
    }
}
