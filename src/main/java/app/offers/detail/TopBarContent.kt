/*
 * Kind 0 draws an icon button whose click calls the stored callback. Any other kind invokes the
 * callback as composable content inside a lazy list item.
 */
package app.offers.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class TopBarContent(private val callback: Any, private val kind: Int) {
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as ScopeReceiver
                HWIconButton(onClick = { (callback as () -> Unit)() }, icon = OfferIconComposables.iconSection)
            }
            else -> { p1 as LazyItemScope; (callback as @Composable () -> Unit)() }
        }
    }
}
