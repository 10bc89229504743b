/*
 * Pads an element by the top system-bar inset, the bottom status-bar inset and the theme's
 * spacingM below, stacking the three paddings in order.
 */
package app.modifier

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.vitae.LocalDimensions as AppDimensLocal

internal object SystemBarPaddingModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Each padding adds to the previous one. For example, a 24 dp top inset gives 24 dp above,
        // and the bottom gets the status-bar bottom inset plus spacingM.
        return modifier
            .padding(WindowInsets.Companion.systemBars.only(WindowInsetsSides.Top).asPaddingValues())
            .padding(WindowInsets.Companion.statusBars.only(WindowInsetsSides.Bottom).asPaddingValues())
            .padding(bottom = AppDimensLocal.current.spacingM)
    }
}
