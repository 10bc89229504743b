/*
 * Turns the bottom-reached check into a snapshot flow and drops repeated values. The callback runs
 * only on each switch to true, so staying at the bottom fires it once.
 */
package app.offers.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun CoroutineScope.OnBottomReachedCoroutine(listState: State<LazyListState?>, onBottomReached: () -> Unit) {
    snapshotFlow(BottomReachedSource(listState))
        .distinctUntilChanged()
        .collect(BottomReachedCollector(onBottomReached))
}
