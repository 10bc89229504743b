/*
 * Watches the lifecycle stored in an attached composable and drops it once that lifecycle is
 * destroyed. The outer block follows whichever lifecycle is held at the time and collects its
 * events. The nested collector sets the state to null on ON_DESTROY, which switches the event
 * stream to an empty flow.
 */
package viewmodel.attach

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.eventFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update

internal class AttachedComposableCollector(
    private val attached: ViewModelStoreOwnerViewModel.AttachedComposable,
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Storing a new lifecycle, or null, cancels collection from the previous one.
        val onResumeFlow = attached.lifecycleState.flatMapLatest {
            if (it != null) {
                it.eventFlow
            } else {
                emptyFlow()
            }
        }
        onResumeFlow.collectLatest(OnDestroyCollector(attached))
    }

    private class OnDestroyCollector(
        private val attached: ViewModelStoreOwnerViewModel.AttachedComposable,
    ) : suspend (Lifecycle.Event) -> Unit {
        // Drops the lifecycle once it is destroyed
        override suspend operator fun invoke(event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                attached.lifecycleState.update {
                    null
                }
            }
        }

    }
}
