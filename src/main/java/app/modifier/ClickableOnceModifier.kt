/*
 * Wraps clickable so a tap runs onClick only while an internal flag is true. The tap clears the
 * flag, and a LaunchedEffect keyed on that flag waits out the cooldown before setting it back, so
 * taps inside that window are dropped.
 */
package app.modifier

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

internal class ClickableOnceModifier(
    private val interactionSource: MutableInteractionSource? = null,
    private val indication: Indication? = null,
    private val enabled: Boolean = true,
    private val onClickLabel: String? = null,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val enabledState = remember { mutableStateOf(true) }
        val cooldown = remember { ClickableOnceCooldown(enabledState) }
        // Keyed on the flag, so each change restarts the effect; when the flag turns false the
        // cooldown delays and then re-enables it.
        LaunchedEffect(enabledState.value) {
            cooldown(this)
        }
        val onClickGuard = remember(onClick) {
            {
                // The flag is cleared before onClick runs, so a repeat tap during onClick or the
                // cooldown is ignored.
                if (enabledState.value) {
                    enabledState.value = false
                    onClick()
                }
            }
        }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            onClick = onClickGuard,
        )
    }
}
