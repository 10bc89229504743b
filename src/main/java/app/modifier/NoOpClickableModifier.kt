/*
 * Applies a clickable that is always disabled with an empty handler, so the element ignores taps.
 */
package app.modifier

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object NoOpClickableModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.clickable(enabled = false, onClick = {})
    }
}
