package app.work

import androidx.lifecycle.w_2
import futures.FutureAdapter
import taskexecutor.TaskExecutor

public object TracingFutures {

    /**
     * Hands [block] to [executor] through a [TracedTask] and returns a handle for it.
     */
    @JvmStatic
    public fun createTracedFuture(
        tracer: WorkLogger,
        label: String,
        executor: TaskExecutor,
        block: () -> Any?,
    ): TracedFuture {
        val delegate = w_2<Int>(0)
        // Scheduling happens through attachCompleter during getFuture. The handle holds the state
        // that the task updates and the future that getFuture returns.
        val future = FutureAdapter.getFuture(TracedTask(executor, tracer, label, block, delegate))
        return TracedFuture(delegate, future)
    }
}
