/*
 * Coroutine block that emits false on the entry's resume flow, which starts its check for removal.
 */
package viewmodel.attach

import kotlinx.coroutines.CoroutineScope

internal class DetachComposableCollector(
    private val attached: ViewModelStoreOwnerViewModel.AttachedComposable
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        attached.resumeFlow.emit(false)
    }
}
