/*
 * Holds one shared composable that draws a single icon from a drawable and string resource, sized
 * by the theme's large spacing; @JvmField exposes it as a plain static field for Java callers.
 */
package bririmex

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.LocalDimensions as AppSpacingLocal

/**
 * Stateless holder: the lambda is created once and reused by every caller, so it reads size from
 * the composition local each time it is invoked.
 */
object ListFooterStates {
    /**
     * Icon sized by the theme's large spacing, with the default tint.
     */
    @JvmField
    val listFooterLambda: @Composable () -> Unit = {
        val painter = painterResource(2131165319)
        val contentDescription = stringResource(2131755209)
        val modifier = Modifier.size(AppSpacingLocal.current.spacingL)

        Icon(painter, contentDescription, modifier)
    }
}
