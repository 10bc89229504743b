/*
 * Picks a theme color from a boolean State: secondary when the condition holds, otherwise the
 * theme's transparent color.
 */
package app.company.augmented

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.vitae.AppColorsLocal

private class ColorSelector(private val condition: State<Boolean>) {
    @Composable
    operator fun invoke(): Color = if (condition.value) {
        AppColorsLocal.current.secondary
    } else {
        AppColorsLocal.current.transparent
    }
}
