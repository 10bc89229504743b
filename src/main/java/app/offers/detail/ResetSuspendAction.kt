/*
 * When launched as a coroutine block, it calls Dimensions.moveTo on the held instance with 0.
 */
package app.offers.detail

import kotlinx.coroutines.CoroutineScope

class ResetSuspendAction(private val viewModel: Dimensions) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        Dimensions.moveTo(viewModel, 0)
    }
}
