/*
 * Runnable whose kind selects one of four jobs. Kind 0 offers a TIMEOUT IOException to a g_2
 * target. Kind 1 handles a MeasurementService disconnection for an E2_2 connection's client. Kind
 * 2 calls G on a z1_2. Any other kind loops over tasks from an id.d_2 runner. The no-argument
 * constructor fixes kind 2 and leaves target null until assigned.
 */
package measurement

import android.content.ComponentName
import android.util.Log
import app.compat.E2_2
import app.compat.P0_2
import app.compat.z1_2
import l4.g_2
import java.io.IOException
import java.util.logging.Level

class DispatchRunnable : Runnable {
    val kind: Int
    var target: Any? = null

    constructor() {
        kind = 2
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> {
                val timeout = IOException("TIMEOUT")
                // The warning is logged only when c returns true for the timeout.
                if ((target as g_2).c(timeout)) {
                    Log.w("Rpc", "No response")
                }
            }
            1 -> {
                val connection = target as E2_2
                val client = connection.c
                val name = ComponentName(
                    (connection.c.e as P0_2).d,
                    "com.google.android.gms.measurement.AppMeasurementService",
                )
                client.h()
                // Acts only while client.s is set: it clears s, logs the disconnection with the
                // component name, then calls h and v. A second run finds s null and does nothing.
                if (client.s != null) {
                    client.s = null
                    client.j().C.b(name, "Disconnected from device MeasurementService")
                    client.h()
                    client.v()
                }
            }
            2 -> (target as z1_2).G()
            else -> {
                while (true) {
                    val taskRunner = target as id.d_2
                    // Fetches the next task while holding the runner's monitor. A null result ends
                    // run, which is the loop's only normal exit.
                    val task = synchronized(taskRunner) { taskRunner.c() } ?: return
                    val queue = task.c!!
                    val loggable = id.d_2.i.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        startNanos = System.nanoTime()
                        B0.d_2.e(task, queue, "starting")
                    } else {
                        // A value of -1 means no timing. startNanos is read only when loggable is
                        // true.
                        startNanos = -1L
                    }
                    try {
                        try {
                            id.d_2.a(taskRunner, task)
                        } catch (failure: Throwable) {
                            // Keep the runner going on a new worker before propagating the failure.
                            taskRunner.a.a(this)
                            throw failure
                        }
                    } catch (failure: Throwable) {
                        if (loggable) {
                            B0.d_2.e(task, queue, "failed a run in ".plus(B0.d_2.r(System.nanoTime() - startNanos)))
                        }
                        throw failure
                    }
                    if (loggable) {
                        // Elapsed time is end minus start, passed to B0.d_2.r. For example, a
                        // start of 1,000,000 ns and an end of 3,500,000 ns gives 2,500,000 ns.
                        B0.d_2.e(task, queue, "finished run in ".plus(B0.d_2.r(System.nanoTime() - startNanos)))
                    }
                }
            }
        }
    }
}
