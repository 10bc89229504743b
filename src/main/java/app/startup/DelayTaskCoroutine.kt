package app.startup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Startup task that only waits one second.
 */
internal class DelayTaskCoroutine {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for 1000 ms without blocking a thread; cancellation ends it early.
        delay(1000L)
    }
}
