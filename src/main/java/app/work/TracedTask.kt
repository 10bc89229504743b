/*
 * Adapts a block to FutureAdapter: when the adapter attaches its completer, a TracedRunnable
 * bundling the tracer, label, block, state and completer is submitted to the executor, which must
 * be a WorkExecutor.
 */
package app.work

import androidx.lifecycle.w_2
import executor.WorkExecutor
import futures.FutureAdapter
import taskexecutor.TaskExecutor

class TracedTask(
    @JvmField val executor: TaskExecutor,
    @JvmField val tracer: WorkLogger,
    @JvmField val label: String,
    @JvmField val block: () -> Any?,
    @JvmField val state: w_2<*>,
) : FutureAdapter.Resolver {

    override fun attachCompleter(completer: FutureAdapter.Completer): Any {
        val runnable = TracedRunnable(tracer, label, block, state, completer)
        (executor as WorkExecutor).execute(runnable)
        return Unit
    }
}
