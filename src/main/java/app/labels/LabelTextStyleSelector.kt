/*
 * Picks a label's text style from its position relative to the current index: bold for the current
 * label, regular for earlier ones, and regular recoloured grey for later ones.
 */
package app.labels

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography

class LabelTextStyleSelector(
    private val index: Int
) : @Composable (Int) -> TextStyle {
    @Composable
    override fun invoke(position: Int): TextStyle {
        return if (index == position) {
            LocalTypography.current.labelBold
        } else if (index > position) {
            LocalTypography.current.labelRegular
        } else {
            LocalTypography.current.labelRegular.copy(
                color = AppColorsLocal.current.grey
            )
        }
    }
}
