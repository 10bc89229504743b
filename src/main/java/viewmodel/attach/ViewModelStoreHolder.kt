/*
 * Minimal ViewModelStoreOwner that holds a single ViewModelStore and returns that same store on
 * every access.
 */
package viewmodel.attach

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreHolder : ViewModelStoreOwner {
    private val store = ViewModelStore()
    override val viewModelStore: ViewModelStore
        get() = store
}
