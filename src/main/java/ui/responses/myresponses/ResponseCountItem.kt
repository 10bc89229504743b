/*
 * Lazy-list item that reads the count state while composing, so a new value recomposes the shown
 * ResponseCountText.
 */
package ui.responses.myresponses

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class ResponseCountItem(
    private val count: State<Int>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ResponseCountText(count.value)
    }
}
