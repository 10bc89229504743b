/*
 * Holds one stored composable lambda that shows an IconContainer, used as AnimatedBar's
 * animated-visibility content.
 */
package app.ui5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.components2.IconContainer

object AnimatedVisibilityLambdas {
    val visibleContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        IconContainer()
    }
}
