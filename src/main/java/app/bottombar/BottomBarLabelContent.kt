package app.bottombar

import androidx.compose.runtime.Composer as i_2
import app.account.ComposeHelpers
import app.analytics.ui.BadgeContent
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import com.beldevan.android.ui.compose.main.bottombar.BottomBarDestination

/**
 * Label content composable for a bottom bar tab.
 */
internal class BottomBarLabelContent(
    private val destination: BottomBarDestination,
    private val selected: Boolean
) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        if ((changed and 3) == 2 && composer.r()) {
            composer.v()
        } else {
            // Text and style do not depend on selection. Only the colour below does.
            val text = ComposeHelpers.stringResource(composer, destination.resourceId)
            val style = composer.w(LocalTypography).navigationLabel
            // Selected tabs use the primary colour and all other tabs use grey.
            val color = if (selected) {
                composer.J(-1660052219)
                composer.w(AppColorsLocal).primary
            } else {
                composer.J(-1660051390)
                composer.w(AppColorsLocal).grey
            }
            composer.A()
            BadgeContent.content(null, text, 0, style, color, 0, composer, 0, 37)
        }
    }
}
