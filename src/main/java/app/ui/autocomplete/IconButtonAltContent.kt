/*
 * Draws the settings icon in the theme primary colour, labelled for accessibility with the
 * settings action.
 */
package app.ui.autocomplete

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.beldevan.android.vitae.R
import app.vitae.AppColorsLocal

@Composable
internal fun IconButtonAltContent() {
    // The description string makes screen readers announce this icon.
    Icon(
        painter = painterResource(R.drawable.bottom_navigation_ic_settings),
        contentDescription = stringResource(R.string.accessibility_action_settings),
        tint = AppColorsLocal.current.primary
    )
}
