/*
 * Turns the list's near-bottom flag into page loads. run() observes the flag as a snapshot flow,
 * and LoadMoreCollector calls loadMore only when nothing is loading or refreshing and fewer
 * responses are held than pageFlow's value, e.g. 20 held against 35.
 */
package ui.responses.myresponses

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import viewmodel.profile.responses.MyResponsesViewModel

class BottomReachedEffect(
    private val isBottomReached: State<Boolean>,
    private val vm: MyResponsesViewModel,
) {
    suspend fun run() {
        // Repeated equal values are dropped, so staying at the bottom triggers only one load.
        snapshotFlow(BottomReachedState(isBottomReached)).distinctUntilChanged().collect(LoadMoreCollector(vm))
    }

    class BottomReachedState(
        private val isBottomReached: State<Boolean>,
    ) : () -> Boolean {
        override fun invoke(): Boolean = this.isBottomReached.value
    }

    class LoadMoreCollector(
        private val vm: MyResponsesViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (
                value
                && !vm.loadingMore.value
                && !vm.refreshing.value
                && vm.responsesFlow.value.values.flatten().size < vm.pageFlow.value
            ) {
                // Launched in viewModelScope, so emit returns at once and the load outlives this
                // effect.
                vm.viewModelScope.launch {
                    vm.loadMore()
                }
            }
        }
    }
}
