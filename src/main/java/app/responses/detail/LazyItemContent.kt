/*
 * Wraps a composable lambda that takes a LazyItemScope so it can be called as an object,
 * forwarding the scope unchanged.
 */
package app.responses.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemContent(
    private val content: @Composable (LazyItemScope) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        content(itemScope)
    }
}
