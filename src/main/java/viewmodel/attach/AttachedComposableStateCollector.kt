/*
 * Removes an attached composable from the view model when a detach signal is followed by its
 * lifecycle reaching resumed. Each false on the resume flow starts a check. Removal is immediate
 * if the lifecycle is already resumed; otherwise the check waits for the next ON_RESUME event.
 * Because collectLatest cancels the previous handler, a true that arrives first cancels that wait
 * and keeps the entry.
 */
package viewmodel.attach

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest

internal class AttachedComposableStateCollector(
    private val attached: ViewModelStoreOwnerViewModel.AttachedComposable,
    private val viewModel: ViewModelStoreOwnerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        attached.resumeFlow.collectLatest(ResumeStateCollector(attached, viewModel))
    }

    private class ResumeStateCollector(
        private val attached: ViewModelStoreOwnerViewModel.AttachedComposable,
        private val visible: ViewModelStoreOwnerViewModel,
    ) : suspend (Boolean) -> Unit {
        // After a detach, the composable is removed once its lifecycle is (again) resumed
        @OptIn(ExperimentalCoroutinesApi::class)
        override suspend operator fun invoke(resumed: Boolean) {
            // True signals lead to no action, and so do lifecycles already dropped to null after
            // destruction.
            if (!resumed && attached.lifecycleState.value != null) {
                if (attached.lifecycleState.value?.currentState == Lifecycle.State.RESUMED) {
                    visible.removeComposable(attached.hashKey)
                } else {
                    val onResumeFlow = attached.lifecycleState.flatMapLatest {
                        if (it != null) {
                            it.eventFlow
                        } else {
                            emptyFlow()
                        }
                    }
                    // Suspends until the first ON_RESUME event from the current lifecycle, or
                    // until a newer signal cancels it.
                    onResumeFlow.firstOrNull(OnResumeMapper())?.let {
                        visible.removeComposable(attached.hashKey)
                    }
                }
            }
        }

        private class OnResumeMapper : suspend (Lifecycle.Event) -> Boolean {
            override suspend operator fun invoke(event: Lifecycle.Event): Boolean {
                return event == Lifecycle.Event.ON_RESUME
            }
        }
    }
}
