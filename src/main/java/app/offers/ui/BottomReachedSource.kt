/*
 * Reads, on each call, whether the list in the given state has reached its bottom, using
 * AppContextHelper.
 */
package app.offers.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.compat.AppContextHelper

internal class BottomReachedSource(private val listState: State<LazyListState?>) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return AppContextHelper.isBottomReached(this.listState)
    }
}
