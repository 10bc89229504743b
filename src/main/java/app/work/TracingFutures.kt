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
        // Scheduling happens through attachCompleter during getFuture. The future that getFuture
        // returns is not kept.
        FutureAdapter.getFuture(TracedTask(executor, tracer, label, block, delegate))
        return TracedFuture()
    }
}
