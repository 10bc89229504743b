/*
 * Fetches app update information from the Play Core update service and launches the update flow
 * either through an Activity or through a launcher held by a listener. requestUpdateInfo2 returns
 * a task at once: failed with InstallException(-9) when the container has no update service,
 * otherwise completed later by a runnable posted on the service's handler. Both start methods
 * accept an info only if it has a pending intent for the default flags and its updateFlowStarted
 * flag is clear. They set that flag before launching, so each AppUpdateInfo starts at most one
 * flow.
 */
package app.update

import activityresult.IntentSenderRequest
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.settings.GeolocationFailureListener
import app.telemetry.PermissionRequestLauncher
import com.google.android.play.core.install.InstallException
import playcore.ModelStateHolder
import playcore.UpdateInfoRunnable
import tasks.AppUpdateInfoTask
import tasks.TaskCompletionSource
import tasks.TaskUtils

/**
 * [AppUpdateManager] backed by the Play Core update service.
 */
class PlayUpdateManager(
    @JvmField val playCoreManager: PlayCoreContainer,
    @JvmField val appContext: Context
) : AppUpdateManager {

    init {
        Handler(Looper.getMainLooper())
    }

    override fun requestUpdateInfo2(): AppUpdateInfoTask<AppUpdateInfo> {
        val packageName = appContext.packageName
        val logger = PlayCoreContainer.logger
        val container = playCoreManager
        val service = container.updateService
        val task: AppUpdateInfoTask<AppUpdateInfo>
        if (service == null) {
            val args = arrayOf<Any>(-9)
            // The error is logged only when the PlayCore tag is loggable at error priority (6);
            // the failed task is returned either way and no work is posted.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", ModelStateHolder.format(logger.tag, "onError(%d)", *args))
            }
            task = TaskUtils.forException(InstallException(-9))
        } else {
            logger.log("requestUpdateInfo(%s)", packageName)
            val taskCompletionSource = TaskCompletionSource<AppUpdateInfo>()
            val request = UpdateInfoRequest(container, taskCompletionSource, packageName, taskCompletionSource)
            val runnable = UpdateInfoRunnable(service, taskCompletionSource, taskCompletionSource, request)
            // The returned task completes only after the posted runnable has run on the service's
            // handler.
            service.getHandler().post(runnable)
            task = taskCompletionSource.task
        }
        return task
    }

    /**
     * Starts the update UI on [activity] through `startIntentSenderForResult`.
     *
     * @return true if the update UI was launched, false if the info was null or already used
     */
    override fun startUpdateFlowForResult(
        info: AppUpdateInfo?,
        activity: Activity
    ): Boolean {
        val updateType = CheckSignUpContinuation.defaultFlags()
        return if (info != null && info.pendingIntent(updateType) != null && !info.updateFlowStarted) {
            // The flag is set before launching, so any later call with this info returns false,
            // even if the launch throws.
            info.updateFlowStarted = true
            // Request code 0 with zero flag masks, so the outcome reaches the Activity's
            // onActivityResult under request code 0.
            activity.startIntentSenderForResult(
                info.pendingIntent(updateType).intentSender, 0,
                null, 0, 0, 0, null
            )
            true
        } else false
    }

    /**
     * Starts the update UI through the launcher held by [listener].
     *
     * @return true if the update flow was started, false if the info was null or already used
     */
    override fun startUpdateFlow(
        info: AppUpdateInfo?,
        listener: GeolocationFailureListener
    ): Boolean {
        val updateType = CheckSignUpContinuation.defaultFlags()
        var started = false
        if (info != null && info.pendingIntent(updateType) != null && !info.updateFlowStarted) {
            info.updateFlowStarted = true
            val intentSender = info.pendingIntent(updateType).intentSender
            // The request carries only the intent sender; the cast of listener.callback below
            // throws ClassCastException if it holds another type.
            val request = IntentSenderRequest(intentSender, null, 0, 0)
            (listener.callback as PermissionRequestLauncher).launch(request)
            started = true
        }
        return started
    }
}
