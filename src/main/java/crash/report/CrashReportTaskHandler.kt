/*
 * Groups three separate callbacks in one class. Each casts target to the type it needs, so an
 * instance works only through the method that matches what target holds. c logs a report task's
 * outcome and deletes the report file on the success branch. d hands an o2.a_2 built from the
 * completer to the deferred's a0 and returns a fixed label. g combines the fetched and activated
 * cache tasks and continues them on the client's executor with CombinedTasksContinuation.
 */
package crash.report

import Jc.N_2
import W4.y_2
import android.util.Log
import com.google.android.gms.tasks.Task
import java.io.File

class CrashReportTaskHandler(
    @JvmField
    val target: Any,
) : l4.f_2, l4.a_2, j1.b_2.c_2 {

    override fun c(task: Task<*>): Any {
        val enqueued: Boolean
        // Only this branch returns true. A failed file delete is logged but still counts as
        // enqueued.
        if (task.m()) {
            val report = task.i() as y_2
            val logger = T4.g_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c())
            val file: File = report.b()
            // The report file is removed once the report has been enqueued.
            if (file.delete()) {
                logger.b("Deleted report file: " + file.path)
            } else {
                logger.d("Crashlytics could not delete report file: " + file.path, null)
            }
            enqueued = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h())
            enqueued = false
        }
        return enqueued
    }

    override fun d(completer: j1.b_2.a_2): Any {
        val deferred = target as N_2
        deferred.a0(o2.a_2(completer, deferred))
        return "Deferred.asListenableFuture"
    }

    override fun g(value: Any?): Task<*> {
        val client = target as RemoteConfigClient
        val fetchedTask = client.fetchedCache.get()
        val activatedTask = client.activatedCache.get()
        val tasks = arrayOf<Task<*>>(fetchedTask, activatedTask)
        val allTasks = l4.i_2.g(*tasks)
        return allTasks.g(client.executor, CombinedTasksContinuation(client, fetchedTask, activatedTask))
    }
}
