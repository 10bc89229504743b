/*
 * Bundles several unrelated callbacks into one function object whose branch is fixed by `kind` at
 * construction. `target` and `arg` are cast on each call to whatever that branch expects, so a
 * mismatched pairing fails with ClassCastException only when invoked. The branches tie a global
 * layout listener to a DisposableEffect lifetime, emit chip items into a lazy list, describe a
 * two-element serial descriptor, turn two dp lambdas into a pixel offset, update a toggle filter,
 * launch a coroutine, or refresh a form and navigate back.
 */
package app.core

import D.H_2
import Y.j0_2
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.selecteditems.ItemChipContent
import filters.ToggleFilterViewModel
import forms.FormViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import listing.ListEventJob
import navigation.ScreenNavigator

/**
 * Values 0 to 5 select a dedicated branch; any other value falls through to the form refresh and
 * back navigation branch.
 */
class ComposeActionFunction(
    val kind: Int,
    val target: Any,
    val arg: Any,
) : (Any?) -> Any? {
    /**
     * The result depends on the branch: kind 0 returns the DisposableEffectResult built by
     * onDispose, kind 3 returns an IntOffset, and every other kind returns Unit.
     */
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = param as DisposableEffectScope
                val view = target as View
                val listener = LayoutStateListener(view, arg as j0_2)
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                // Removing the same listener instance when the effect is disposed keeps it from
                // staying attached to the view tree observer after the composition leaves.
                scope.onDispose {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
            1 -> {
                val scope = param as LazyListScope
                val items = target as List<Any?>
                val onItemClick = arg as (Any?) -> Unit
                scope.items(items) { item -> ItemChipContent(item, onItemClick) }
                Unit
            }
            2 -> {
                val builder = param as ClassSerialDescriptorBuilder
                // The elements are declared as "first" then "second", and that order fixes their
                // indices in the descriptor.
                builder.element("first", (target as KSerializer<*>).descriptor)
                builder.element("second", (arg as KSerializer<*>).descriptor)
                Unit
            }
            3 -> {
                val density = param as Density
                with(density) {
                    // Both lambdas are evaluated on every call; for example, 4f at a density of
                    // 2.0 gives 8 px, with roundToPx rounding to the nearest pixel.
                    IntOffset(
                        (target as () -> Float)().dp.roundToPx(),
                        (arg as () -> Float)().dp.roundToPx()
                    )
                }
            }
            4 -> {
                val checked = param as Boolean
                val viewModel = target as ToggleFilterViewModel
                // The enabled state is written before the callback runs; when unchecked, the
                // callback receives null whatever selectedValue holds.
                viewModel.isEnabled.update { checked }
                val selected = if (checked) viewModel.selectedValue.value else null
                (arg as (Int?) -> Unit)(selected)
                Unit
            }
            5 -> {
                val scope = target as CoroutineScope
                // Starts the list job for each received event
                scope.launch(block = ListEventJob(arg as H_2, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            else -> {
                (target as FormViewModel).refresh()
                (arg as ScreenNavigator).goBack()
                Unit
            }
        }
    }
}
