package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Makes a CoroutineScope closable: close cancels the context's job and its child coroutines.
 */
class CoroutineScopeHolder(
    override val coroutineContext: CoroutineContext
) : AutoCloseable,
    CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
