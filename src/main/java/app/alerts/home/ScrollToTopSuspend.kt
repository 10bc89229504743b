/*
 * Animates the given list back to its first item, suspending while the scroll runs.
 */
package app.alerts.home

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTopSuspend(listState: LazyListState){
  listState.animateScrollToItem(0)
}
