package app.modifier

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val CLICK_COOLDOWN_MILLIS = 500L

// Re-enables clicks once the cooldown has passed after a click disabled them.
internal class ClickableOnceCooldown(
    private val enabledState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Nothing to wait for while clicks are enabled; the effect relaunches once a click
        // disables them.
        if (enabledState.value) return

        delay(CLICK_COOLDOWN_MILLIS)
        enabledState.value = true
    }
}
