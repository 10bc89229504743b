package app.offers.ui2

import androidx.compose.ui.graphics.Color

/**
 * Plain value holder: equality and copy cover all four fields.
 */
data class ResponseDetailTheme(
    /** @property coverId Int */
    val coverId: Int,
    /** @property primaryColor Color */
    val primaryColor: Color,
    /** @property secondaryColor Color */
    val secondaryColor: Color,
    /** @property showStepperInfos Boolean */
    val showStepperInfos: Boolean
)
