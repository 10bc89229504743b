/*
 * Returns the theme's active colour while the given state is true and its inactive colour
 * otherwise.
 */
package app.companydetail.classic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.vitae.AppColorsLocal as LocalAppColors

@Composable
fun HighlightColorProvider(isHighlighted: State<Boolean>): Color =
        if (isHighlighted.value) LocalAppColors.current.active
        else LocalAppColors.current.inactive
