/*
 * Links an attached composable to the composition. When it is remembered, it signals again that
 * the entry is attached. When it is forgotten or abandoned, it asks the view model to detach the
 * same key.
 */
package viewmodel.attach

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.launch

class AttachedComposableObserver(
    private val viewModel: ViewModelStoreOwnerViewModel,
    private val hashKey: String,
) : RememberObserver {
    override fun onAbandoned() {
        viewModel.detachComposable(hashKey)
    }

    override fun onForgotten() {
        viewModel.detachComposable(hashKey)
    }

    override fun onRemembered() {
        viewModel.composables[hashKey]?.let {
            it.scope.launch(block = AttachComposableCollector(it))
        }
    }
}
