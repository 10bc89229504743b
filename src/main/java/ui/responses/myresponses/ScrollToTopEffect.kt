/*
 * Jumps the list to its first item without animation; call it from a coroutine.
 */
package ui.responses.myresponses

import androidx.compose.foundation.lazy.LazyListState

class ScrollToTopEffect(
    private val listState: LazyListState,
) {
    suspend fun run() {
        listState.scrollToItem(0)
    }
}
