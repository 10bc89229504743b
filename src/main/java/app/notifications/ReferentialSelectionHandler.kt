/*
 * Provides two private function objects. One ties an OnResumeObserver to a lifecycle for as long
 * as a DisposableEffect stays active. The other records a picked referential node in a selection
 * state and signals when a limit is reached.
 */
package app.notifications

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.referential.ReferentialNode
import app.settings.NotificationsManagementViewModel
import com.beldevan.android.core.models.referential.ReferentialItem
import navigation.NavController2
import selection.ReferentialSelectionState

private class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: NotificationsManagementViewModel
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = OnResumeObserver(viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removes the same observer instance when the effect is disposed, so observers do not pile
        // up on restarts.
        return scope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

private class ReferentialSelectionHandler(private val wrapper: Any, private val maxReached: Any) : Function1<ReferentialNode, Unit> {
    override fun invoke(node: ReferentialNode) {
        val wrap = wrapper as ReferentialSelectionState
        wrap.items.add(0, node as ReferentialItem)
        wrap.update()
        wrap.selectedItems.clear()
        // The limit is reached at three or more items, for example after a third node is added to
        // an empty list.
        if (wrap.items.size >= 3) {
	val navigation = maxReached as NavController2;
            (navigation).onLimitReached()
        }
    }
}
