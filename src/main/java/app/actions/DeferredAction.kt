package app.actions

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.State
import app.concurrent.CoroutineLauncher
import app.home.HomeViewModel
import app.home.OptOutNotificationAction
import app.jobs.JobSchedulerHelper
import app.jobs.NotificationManagerHelper
import app.permission.PermissionState
import app.profile.MyCalreZoViewModel
import app.search.filters.SearchFiltersSheetViewModel
import app.search.vm.SearchFormViewModel
import app.session.SessionHelper
import app.session.SessionRequest
import app.startup.StartupSeaLinkViewModel
import app.support.CoroutineScopeFactory
import app.tracking2.FilterTracking
import com.beldevan.android.core.models.search.Search
import com.beldevan.android.vm.search.filters.SearchFilterType
import altelix.ResumeActions
import altelix.WorkScheduleHelper

/**
 * Runs one of several small actions on [target]; [kind] selects which one.
 */
class DeferredAction(val kind: Int, val target: Any?) : () -> Any {
    /**
     * Each branch casts target to its own type, so a kind paired with the wrong target fails with
     * ClassCastException. Only kind 6 returns a value; every other branch falls through to Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            // Hands the request to the session helper.
            0 -> SessionHelper.handle(target as SessionRequest)
            // Launches the opt-out action in a new scope.
            1 -> {
                // The scope runs on the view model's IO dispatcher, so the opt-out action runs off
                // the calling thread.
                val viewModel = target as HomeViewModel
                CoroutineLauncher.launch(
                    CoroutineScopeFactory.createScope(viewModel.dispatcherProvider.ioDispatcher),
                    null,
                    null,
                    OptOutNotificationAction(viewModel, null),
                    3
                )
            }
            // Launches the app notification settings intent.
            3 ->
                ((target as Context).startActivity(
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .addFlags(268435456)
                        .putExtra("android.provider.extra.APP_PACKAGE", target.packageName)
                ))
            // Launches the permission request.
            4 -> (target as PermissionState).launchPermissionRequest()
            // Refreshes the personal infos.
            5 -> (target as MyCalreZoViewModel).myCalreZoRepository.refreshCalreZo()
            // Reads the current value as a Float.
            6 -> return ((target as State<*>).value as Number).toFloat()
            // Tracks the filter deletion and resets the functions filter.
            7 -> {
                // Tracking runs before the reset, so the event is recorded even if resetting the
                // filter throws.
                FilterTracking.trackFilterDelete("side-panel")
                (target as SearchFiltersSheetViewModel).resetFilter(SearchFilterType.FUNCTIONS)
            }
            // Clears the first search field and updates the temporary search counter.
            8 -> {
                // Retries until compareAndSet succeeds. An update that lands between the read and
                // the write makes the compare fail, so it is never overwritten. The counter is
                // refreshed only after the cleared value is in place.
                val vm = target as SearchFormViewModel
                val stateFlow = vm.searchState
                var newValue: Search
                do {
                    newValue = stateFlow.value
                } while (!stateFlow.compareAndSet(newValue, newValue.copy(what = null)))
                vm.updateCounterTemporarySearch()
            }
            // Cancels all scheduled jobs, resets the scheduled state and schedules the work again.
            2 -> {
                val helper = target as ResumeActions
                val sdkInt = Build.VERSION.SDK_INT
                val jobSchedulerTag = JobSchedulerHelper.tag
                val context = helper.context
                // Notifications are cancelled only from SDK 34 up. Cancelling before the jobs is
                // the order this branch keeps.
                if (sdkInt >= 34) {
                    NotificationManagerHelper.obtain(context).cancelAll()
                }
                // The scheduler may be null here; it is passed on as is, and a null or empty
                // pending list skips the cancel loop.
                val scheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val jobs = JobSchedulerHelper.getPendingJobs(context, scheduler)
                if (jobs != null && !jobs.isEmpty()) {
                    for (info in jobs) {
                        JobSchedulerHelper.cancelJob(scheduler, info.id)
                    }
                }
                // Stored state is reset before rescheduling, so the new schedule starts from the
                // cleared state rather than the one the cancelled jobs left.
                val workDatabase = helper.workDatabase
                workDatabase.v().z()
                WorkScheduleHelper.schedule(
                    helper.workerClass,
                    workDatabase,
                    helper.tag
                )
            }
            // Resets the view model.
            else -> (target as StartupSeaLinkViewModel).reset()
        }
        return Unit
    }
}
