/*
 * Holds one stored composable lambda showing an IconContainer, used as TopBarLayout's
 * animated-visibility content.
 */
package app.ui5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.components2.IconContainer

object FadeVisibilityLambdas {
    val fadeContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        IconContainer()
    }
}
