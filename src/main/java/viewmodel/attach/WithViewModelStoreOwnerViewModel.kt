/*
 * Keeps a map of attached composables keyed by hash key, each with its own ViewModelStore and
 * lifecycle watchers. Entries are removed on request or when the view model is cleared. Detaching
 * an entry emits false through its resume flow, and the state collector removes the entry once its
 * lifecycle resumes.
 */
package viewmodel.attach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.beldevan.android.vm.search.filters.SearchFilterType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ViewModelStoreOwnerViewModel : ViewModel() {
    inner class AttachedComposable(
        val hashKey: String,
        var filterType: SearchFilterType?,
        initialLifecycle: Lifecycle,
    ) {
        val store = ViewModelStoreHolder()
        val job = Job()
        val scope = viewModelScope
        val lifecycleState = MutableStateFlow<Lifecycle?>(initialLifecycle)
        val resumeFlow = MutableSharedFlow<Boolean>()

        /**
         * Both collectors run as children of job, so removeComposable can cancel exactly this
         * entry's coroutines.
         */
        init {
            scope.launch(job, block = AttachedComposableCollector(this))
            scope.launch(job, block = AttachedComposableStateCollector(this, this@ViewModelStoreOwnerViewModel))
        }
    }

    var composables = emptyMap<String, AttachedComposable>()

    override fun onCleared() {
        composables.keys.forEach { hashKey ->
            removeComposable(hashKey)
        }
    }

    fun removeComposable(hashKey: String) {
        composables[hashKey]?.let { composable ->
            composable.job.children.forEach {
                it.cancel()
            }
            // Clearing the store clears every view model held for this entry.
            composable.store.viewModelStore.clear()
            composables = composables - hashKey
        }
    }

    fun detachComposable(hashKey: String) {
        composables[hashKey]?.let { composable ->
            composable.scope.launch(block = DetachComposableCollector(composable))
        }
    }
}
