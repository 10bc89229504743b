/*
 * Calls the bottom-reached callback for each true value it receives and ignores false values.
 */
package app.offers.ui

import kotlinx.coroutines.flow.FlowCollector

internal class BottomReachedCollector(private val onBottomReached: () -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            this.onBottomReached()
        }
    }
}
