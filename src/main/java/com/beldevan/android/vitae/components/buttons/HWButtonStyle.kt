/*
 * Maps each button variant to the background, border and text styling it uses in its default,
 * disabled, selected and loading states, plus its padding and icon height. Colors, typography and
 * spacing come from composition locals (AppColorsLocal, LocalTypography, and LocalDimensions
 * imported as defaultLocal), so the returned values follow whatever theme is provided above the
 * caller. The size prefix (XL, L, M, S) picks typography, padding and icon height, and the rest of
 * the name picks colors. The getters share no state and do not call each other, so they can be
 * called in any order. Each one is @Composable and can only run during composition.
 */
package com.beldevan.android.vitae.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.vitae.AppColorsLocal
import app.vitae.LocalTypography
import app.vitae.LocalDimensions as defaultLocal

/**
 * Every `when` below lists the constants without an `else` branch, so a new constant must be added
 * to each getter that switches on `this` or compilation fails. getSelectedBorderColor is the
 * exception because it does not switch.
 */
enum class HWButtonStyle {
    /**
     * The prefix sets the size group: XL and L share buttonLarge text and 16f icons, while M and S
     * share buttonSmall text and 12f icons. Padding differs for each of the four groups.
     */
    XL_PRIMARY, XL_SECONDARY, XL_OUTLINE, XL_OUTLINE_WHITE,
    L_PRIMARY, L_SECONDARY, L_JOBS, L_ALERT, L_OUTLINE, L_ERROR, L_ERROR_OUTLINE,
    M_PRIMARY, M_ALERT, M_SECONDARY, M_OUTLINE, M_OUTLINE_ERROR,
    S_PRIMARY, S_SECONDARY, S_OUTLINE;

    /**
     * Filled variants return their theme color and the plain outline variants return transparent,
     * so their border and text carry the look. L_ERROR_OUTLINE is the one outline-named variant
     * with a non-transparent fill: it returns secondary.
     */
    @Composable
    fun getBackgroundColor(): Color {
        return when (this) {
            // Each branch reads AppColorsLocal.current on its own, so the color follows the
            // nearest provided palette at the call site.
            XL_PRIMARY -> AppColorsLocal.current.primary
            XL_SECONDARY -> AppColorsLocal.current.secondary
            XL_OUTLINE -> AppColorsLocal.current.transparent
            XL_OUTLINE_WHITE -> AppColorsLocal.current.transparent
            L_PRIMARY -> AppColorsLocal.current.primary
            L_SECONDARY -> AppColorsLocal.current.secondary
            L_JOBS -> AppColorsLocal.current.jobs
            L_ALERT -> AppColorsLocal.current.alert
            L_OUTLINE -> AppColorsLocal.current.transparent
            L_ERROR -> AppColorsLocal.current.error
            L_ERROR_OUTLINE -> AppColorsLocal.current.secondary
            M_PRIMARY -> AppColorsLocal.current.primary
            M_ALERT -> AppColorsLocal.current.alert
            M_SECONDARY -> AppColorsLocal.current.secondary
            M_OUTLINE -> AppColorsLocal.current.transparent
            M_OUTLINE_ERROR -> AppColorsLocal.current.transparent
            S_PRIMARY -> AppColorsLocal.current.primary
            S_SECONDARY -> AppColorsLocal.current.secondary
            S_OUTLINE -> AppColorsLocal.current.transparent
        }
    }

    /**
     * Only outline variants get a visible border. XL_OUTLINE, L_OUTLINE, M_OUTLINE and S_OUTLINE
     * use primary, XL_OUTLINE_WHITE uses secondary, and L_ERROR_OUTLINE and M_OUTLINE_ERROR use
     * error. Every filled variant returns transparent. The branch order differs from the enum
     * order, which has no effect on an exhaustive `when`.
     */
    @Composable
    fun getBorderColor(): Color {
        return when (this) {
            XL_PRIMARY -> AppColorsLocal.current.transparent
            XL_OUTLINE -> AppColorsLocal.current.primary
            XL_OUTLINE_WHITE -> AppColorsLocal.current.secondary
            XL_SECONDARY -> AppColorsLocal.current.transparent
            L_PRIMARY -> AppColorsLocal.current.transparent
            L_SECONDARY -> AppColorsLocal.current.transparent
            L_JOBS -> AppColorsLocal.current.transparent
            L_ALERT -> AppColorsLocal.current.transparent
            L_OUTLINE -> AppColorsLocal.current.primary
            L_ERROR_OUTLINE -> AppColorsLocal.current.error
            L_ERROR -> AppColorsLocal.current.transparent
            M_PRIMARY -> AppColorsLocal.current.transparent
            M_ALERT -> AppColorsLocal.current.transparent
            M_SECONDARY -> AppColorsLocal.current.transparent
            M_OUTLINE -> AppColorsLocal.current.primary
            M_OUTLINE_ERROR -> AppColorsLocal.current.error
            S_PRIMARY -> AppColorsLocal.current.transparent
            S_SECONDARY -> AppColorsLocal.current.transparent
            S_OUTLINE -> AppColorsLocal.current.primary
        }
    }

    /**
     * Primary-type fills fade to greyLight and secondary-type fills to greyLighter. Jobs, alert
     * and error fills move to their own Lighter tones, for example L_ALERT goes from alert to
     * alertLighter. Outline variants stay transparent, the same as their default state.
     */
    @Composable
    fun getDisabledBackgroundColor(): Color {
        return when (this) {
            XL_PRIMARY -> AppColorsLocal.current.greyLight
            XL_SECONDARY -> AppColorsLocal.current.greyLighter
            XL_OUTLINE -> AppColorsLocal.current.transparent
            XL_OUTLINE_WHITE -> AppColorsLocal.current.transparent
            L_PRIMARY -> AppColorsLocal.current.greyLight
            L_SECONDARY -> AppColorsLocal.current.greyLighter
            L_JOBS -> AppColorsLocal.current.jobsLighter
            L_ALERT -> AppColorsLocal.current.alertLighter
            L_OUTLINE -> AppColorsLocal.current.transparent
            L_ERROR -> AppColorsLocal.current.errorLighter
            L_ERROR_OUTLINE -> AppColorsLocal.current.transparent
            M_PRIMARY -> AppColorsLocal.current.greyLight
            M_ALERT -> AppColorsLocal.current.alertLighter
            M_SECONDARY -> AppColorsLocal.current.greyLighter
            M_OUTLINE -> AppColorsLocal.current.transparent
            M_OUTLINE_ERROR -> AppColorsLocal.current.transparent
            S_PRIMARY -> AppColorsLocal.current.greyLight
            S_SECONDARY -> AppColorsLocal.current.greyLighter
            S_OUTLINE -> AppColorsLocal.current.transparent

        }
    }

    /**
     * Filled variants keep a transparent border. Every outline variant, including the error
     * outlines, switches its border to greyLighter, so in the disabled state the error color shows
     * in neither the border nor the fill.
     */
    @Composable
    fun getDisabledBorderColor(): Color {
        return when (this) {
            XL_PRIMARY -> AppColorsLocal.current.transparent
            XL_OUTLINE -> AppColorsLocal.current.greyLighter
            XL_OUTLINE_WHITE -> AppColorsLocal.current.greyLighter
            XL_SECONDARY -> AppColorsLocal.current.transparent
            L_PRIMARY -> AppColorsLocal.current.transparent
            L_SECONDARY -> AppColorsLocal.current.transparent
            L_JOBS -> AppColorsLocal.current.transparent
            L_ALERT -> AppColorsLocal.current.transparent
            L_OUTLINE -> AppColorsLocal.current.greyLighter
            L_ERROR_OUTLINE -> AppColorsLocal.current.greyLighter
            L_ERROR -> AppColorsLocal.current.transparent
            M_PRIMARY -> AppColorsLocal.current.transparent
            M_ALERT -> AppColorsLocal.current.transparent
            M_SECONDARY -> AppColorsLocal.current.transparent
            M_OUTLINE -> AppColorsLocal.current.greyLighter
            M_OUTLINE_ERROR -> AppColorsLocal.current.greyLighter
            S_PRIMARY -> AppColorsLocal.current.transparent
            S_SECONDARY -> AppColorsLocal.current.transparent
            S_OUTLINE -> AppColorsLocal.current.greyLighter
        }
    }


    /**
     * XL and L variants start from buttonLarge and M and S from buttonSmall. `copy(color = ...)`
     * replaces only the color and keeps the font settings of the typography entry. Branches
     * without copy keep whatever color that typography entry defines. For example, L_OUTLINE gives
     * buttonLarge in primary, matching its primary border over a transparent fill.
     */
    @Composable
    fun getTextStyle(): TextStyle {
        return when (this) {
            XL_PRIMARY -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            XL_SECONDARY -> LocalTypography.current.buttonLarge
            XL_OUTLINE -> LocalTypography.current.buttonLarge
            XL_OUTLINE_WHITE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_PRIMARY -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_SECONDARY -> LocalTypography.current.buttonLarge
            L_JOBS -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_ALERT -> LocalTypography.current.buttonLarge
            L_OUTLINE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.primary)
            L_ERROR_OUTLINE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.error)
            L_ERROR -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            M_PRIMARY -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.secondary)
            M_ALERT -> LocalTypography.current.buttonSmall
            M_SECONDARY -> LocalTypography.current.buttonSmall
            M_OUTLINE -> LocalTypography.current.buttonSmall
            M_OUTLINE_ERROR -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.error)
            S_PRIMARY -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.secondary)
            S_SECONDARY -> LocalTypography.current.buttonSmall
            S_OUTLINE -> LocalTypography.current.buttonSmall
        }
    }

    /**
     * Outline variants mostly fill in when selected: XL_OUTLINE, XL_OUTLINE_WHITE, L_OUTLINE and
     * S_OUTLINE become primary, and L_ERROR_OUTLINE becomes error. M_OUTLINE uses grey and
     * M_OUTLINE_ERROR uses errorLighter instead. Filled variants move to grey, greyLighter or the
     * Light tone of their color.
     */
    @Composable
    fun getSelectedBackgroundColor(): Color {
        return when (this) {
            XL_PRIMARY -> AppColorsLocal.current.grey
            XL_SECONDARY -> AppColorsLocal.current.greyLighter
            XL_OUTLINE -> AppColorsLocal.current.primary
            XL_OUTLINE_WHITE -> AppColorsLocal.current.primary
            L_PRIMARY -> AppColorsLocal.current.grey
            L_SECONDARY -> AppColorsLocal.current.greyLighter
            L_JOBS -> AppColorsLocal.current.jobsLight
            L_ALERT -> AppColorsLocal.current.alertLight
            L_OUTLINE -> AppColorsLocal.current.primary
            L_ERROR -> AppColorsLocal.current.errorLight
            L_ERROR_OUTLINE -> AppColorsLocal.current.error
            M_PRIMARY -> AppColorsLocal.current.grey
            M_ALERT -> AppColorsLocal.current.alertLight
            M_SECONDARY -> AppColorsLocal.current.greyLighter
            M_OUTLINE -> AppColorsLocal.current.grey
            M_OUTLINE_ERROR -> AppColorsLocal.current.errorLighter
            S_PRIMARY -> AppColorsLocal.current.grey
            S_SECONDARY -> AppColorsLocal.current.greyLighter
            S_OUTLINE -> AppColorsLocal.current.primary
        }
    }

    /**
     * Returns transparent for every variant without reading `this`. The selected state therefore
     * never draws a border, even for outline variants.
     */
    @Composable
    fun getSelectedBorderColor(): Color {
        return AppColorsLocal.current.transparent
    }

    /**
     * Several variants switch text color to secondary here so the text contrasts with the selected
     * fill. For example, L_OUTLINE has primary text on a transparent fill at rest and secondary
     * text on a primary fill when selected. The same holds for L_ERROR_OUTLINE, whose text goes
     * from error to secondary on an error fill. XL_SECONDARY is the only variant set to grey.
     * L_SECONDARY, L_ALERT, M_ALERT, M_SECONDARY and S_SECONDARY keep the typography's own color.
     */
    @Composable
    fun getSelectedTextStyle(): TextStyle {
        return when (this) {
            XL_PRIMARY -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            XL_SECONDARY -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.grey)
            XL_OUTLINE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            XL_OUTLINE_WHITE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_PRIMARY -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_SECONDARY -> LocalTypography.current.buttonLarge
            L_JOBS -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_ALERT -> LocalTypography.current.buttonLarge
            L_OUTLINE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_ERROR -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_ERROR_OUTLINE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            M_PRIMARY -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.secondary)
            M_ALERT -> LocalTypography.current.buttonSmall
            M_SECONDARY -> LocalTypography.current.buttonSmall
            M_OUTLINE -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.secondary)
            M_OUTLINE_ERROR -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.secondary)
            S_PRIMARY -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.secondary)
            S_SECONDARY -> LocalTypography.current.buttonSmall
            S_OUTLINE -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.secondary)
        }
    }


    /**
     * Every branch here sets a color explicitly. Primary, jobs and error fills keep secondary text
     * over their faded backgrounds. Secondary fills use grey. Outline and alert variants use
     * greyLight.
     */
    @Composable
    fun getDisabledTextStyle(): TextStyle {
        return when (this) {
            XL_PRIMARY -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            XL_SECONDARY -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.grey)
            XL_OUTLINE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.greyLight)
            XL_OUTLINE_WHITE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.greyLight)
            L_PRIMARY -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_SECONDARY -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.grey)
            L_JOBS -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_ALERT -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.greyLight)
            L_OUTLINE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.greyLight)
            L_ERROR -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.secondary)
            L_ERROR_OUTLINE -> LocalTypography.current.buttonLarge.copy(color = AppColorsLocal.current.greyLight)
            M_PRIMARY -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.secondary)
            M_ALERT -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.greyLight)
            M_SECONDARY -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.grey)
            M_OUTLINE -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.greyLight)
            M_OUTLINE_ERROR -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.greyLight)
            S_PRIMARY -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.secondary)
            S_SECONDARY -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.grey)
            S_OUTLINE -> LocalTypography.current.buttonSmall.copy(color = AppColorsLocal.current.greyLight)
        }
    }

    /**
     * Filled variants keep their default background while loading, except L_SECONDARY, M_SECONDARY
     * and S_SECONDARY, which use greyLighter. XL_SECONDARY keeps secondary. Outline variants gain
     * a fill: grey for XL_OUTLINE, XL_OUTLINE_WHITE, L_OUTLINE and S_OUTLINE, primary for
     * M_OUTLINE, and errorLight for the two error outlines.
     */
    @Composable
    fun getLoadingBackgroundColor(): Color {
        return when (this) {
            XL_PRIMARY -> AppColorsLocal.current.primary
            XL_SECONDARY -> AppColorsLocal.current.secondary
            XL_OUTLINE -> AppColorsLocal.current.grey
            XL_OUTLINE_WHITE -> AppColorsLocal.current.grey
            L_PRIMARY -> AppColorsLocal.current.primary
            L_SECONDARY -> AppColorsLocal.current.greyLighter
            L_JOBS -> AppColorsLocal.current.jobs
            L_ALERT -> AppColorsLocal.current.alert
            L_OUTLINE -> AppColorsLocal.current.grey
            L_ERROR -> AppColorsLocal.current.error
            L_ERROR_OUTLINE -> AppColorsLocal.current.errorLight
            M_PRIMARY -> AppColorsLocal.current.primary
            M_ALERT -> AppColorsLocal.current.alert
            M_SECONDARY -> AppColorsLocal.current.greyLighter
            M_OUTLINE -> AppColorsLocal.current.primary
            M_OUTLINE_ERROR -> AppColorsLocal.current.errorLight
            S_PRIMARY -> AppColorsLocal.current.primary
            S_SECONDARY -> AppColorsLocal.current.greyLighter
            S_OUTLINE -> AppColorsLocal.current.grey
        }
    }

    /**
     * Padding is built from spacing tokens in the dimensions local, as horizontal and vertical
     * pairs: XL uses spacing3xl and spacingL, L uses spacing2xl and spacingM, M uses spacingL and
     * spacingS, and S uses spacingL and spacingXs. M and S share the same horizontal spacing and
     * differ only in vertical spacing.
     */
    @Composable
    fun getPaddingValues(): PaddingValues {
        return when (this) {
            XL_PRIMARY, XL_SECONDARY, XL_OUTLINE, XL_OUTLINE_WHITE -> {
                // The dimensions local is read inside each branch, so only the branch that is
                // taken reads it.
                val padding = defaultLocal.current
                PaddingValues(
                    horizontal = padding.spacing3xl, vertical = padding.spacingL
                )
            }

            L_PRIMARY, L_SECONDARY, L_JOBS, L_ALERT, L_OUTLINE, L_ERROR, L_ERROR_OUTLINE -> {
                val padding = defaultLocal.current
                PaddingValues(
                    horizontal = padding.spacing2xl, vertical = padding.spacingM
                )
            }

            M_PRIMARY, M_ALERT, M_SECONDARY, M_OUTLINE, M_OUTLINE_ERROR -> {
                val padding = defaultLocal.current
                PaddingValues(
                    horizontal = padding.spacingL, vertical = padding.spacingS
                )
            }

            S_PRIMARY, S_SECONDARY, S_OUTLINE -> {
                val padding = defaultLocal.current
                PaddingValues(
                    horizontal = padding.spacingL, vertical = padding.spacingXs
                )
            }
        }
    }

    @Composable
    fun getIconHeight(): Float {
        return when (this) {
            XL_PRIMARY, XL_SECONDARY, XL_OUTLINE, XL_OUTLINE_WHITE, L_PRIMARY, L_SECONDARY, L_JOBS, L_ALERT, L_OUTLINE, L_ERROR, L_ERROR_OUTLINE -> 16f
            M_PRIMARY, M_ALERT, M_SECONDARY, M_OUTLINE, M_OUTLINE_ERROR, S_PRIMARY, S_SECONDARY, S_OUTLINE -> 12f
        }
    }
}
