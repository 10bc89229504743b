/*
 * Coroutine block that emits true on the entry's resume flow, which marks the composable as
 * attached again.
 */
package viewmodel.attach

import kotlinx.coroutines.CoroutineScope

internal class AttachComposableCollector(
    private val attached: ViewModelStoreOwnerViewModel.AttachedComposable
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        attached.resumeFlow.emit(true)
    }
}
