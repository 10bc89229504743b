package app.core

import kotlinx.coroutines.delay

/**
 * Runs [block] and suspends until at least [durationMillis] have passed since it started.
 */
public suspend inline fun <T> withMinimumDelay(
    durationMillis: Long,
    block: suspend () -> T
): T {
    val startMillis = System.currentTimeMillis()
    val result = block()
    val elapsedMillis = System.currentTimeMillis() - startMillis
    // If block already took longer, no delay is added. Example: with 120 ms elapsed and 500 ms
    // requested, it waits 380 ms.
    if (elapsedMillis < durationMillis) {
        delay(durationMillis - elapsedMillis)
    }
    return result
}
