/*
 * Holds a reusable composable lambda drawing one icon tinted with the theme's primary colour, used
 * as the top bar's navigation button content.
 */
package app.settings2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.vitae.AppColorsLocal as LocalHwColors

object TopBarActions {
    /**
     * Kept as a stored value so every caller passes the same lambda instance.
     */
    val topBarAction: @Composable () -> Unit = { TopBarActionContent() }

    @Composable
    private fun TopBarActionContent() {
        Icon(
            painterResource(2131165296),
            stringResource(2131755206),
            tint = LocalHwColors.current.primary,
        )
    }
}
