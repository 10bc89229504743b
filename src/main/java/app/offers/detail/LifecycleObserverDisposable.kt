/*
 * Removes a lifecycle observer from the owner's lifecycle when a Compose disposable effect ends;
 * if the shared reference holds null, dispose does nothing.
 */
package app.offers.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class LifecycleObserverDisposable(
    private val observerRef: Ref.ObjectRef<LifecycleObserver?>,
    private val lifecycleOwner: LifecycleOwner,
) : DisposableEffectResult {
    override fun dispose() {
        observerRef.element?.let { lifecycleOwner.lifecycle.removeObserver(it) }
    }
}
