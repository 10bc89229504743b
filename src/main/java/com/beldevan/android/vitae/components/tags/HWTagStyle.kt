/*
 * Maps each tag style constant to the colors, text style and padding a tag uses, in both its
 * normal and selected states. Every property is a @Composable getter that reads the theme from the
 * AppColorsLocal, LocalTypography and LocalDimensions composition locals at call time, so the
 * values follow whatever theme is provided above the caller. Nothing is cached: each read
 * evaluates its `when` again and, for padding and copied text styles, builds a new object. Each
 * `when` lists every constant with no else branch, so a new constant will not compile until every
 * property handles it.
 */
package com.beldevan.android.vitae.components.tags

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography

// TODO reduce dupplication
enum class HWTagStyle {
    /**
     * The L_ constants pad with spacingL horizontally and spacingS vertically, and use the large
     * text styles.
     */
    L_PRIMARY,
    L_SECONDARY,
    L_ATTRACTIVE,
    /**
     * The S_ constants pad with spacingS horizontally and spacingXs vertically, and use the small
     * text styles, several of them bold.
     */
    S_PRIMARY,
    S_SECONDARY,
    S_ATTRACTIVE,
    S_SALARY,
    S_INFO,
    S_SUPER_RECRUITER,
    /**
     * The XS_ constants use textXSmall but share the S_ padding, so their size differs from S_
     * only through the text style.
     */
    XS_PRIMARY,
    XS_ARTICLE_CATEGORY,
    /**
     * This semicolon ends the constant list; Kotlin requires it here because the enum body
     * declares members after the constants.
     */
    ;

    /**
     * Returns greyLight for the PRIMARY and SECONDARY constants of every size and for
     * S_SUPER_RECRUITER, and transparent for the rest, so those others show no visible outline
     * color.
     */
    val borderColor: Color
        @Composable
        get() = when (this) {
            L_PRIMARY -> AppColorsLocal.current.greyLight
            L_SECONDARY -> AppColorsLocal.current.greyLight
            L_ATTRACTIVE -> AppColorsLocal.current.transparent
            S_PRIMARY -> AppColorsLocal.current.greyLight
            S_SECONDARY -> AppColorsLocal.current.greyLight
            S_ATTRACTIVE -> AppColorsLocal.current.transparent
            S_INFO -> AppColorsLocal.current.transparent
            S_SALARY -> AppColorsLocal.current.transparent
            S_SUPER_RECRUITER -> AppColorsLocal.current.greyLight
            XS_PRIMARY -> AppColorsLocal.current.greyLight
            XS_ARTICLE_CATEGORY -> AppColorsLocal.current.transparent
        }

    /**
     * The PRIMARY constants and S_SUPER_RECRUITER start on secondary. The SECONDARY constants and
     * S_INFO use greyLightest, and the remaining ones use informal tints.
     */
    val backgroundColor: Color
        @Composable
        get() = when (this) {
            L_PRIMARY -> AppColorsLocal.current.secondary
            L_SECONDARY -> AppColorsLocal.current.greyLightest
            L_ATTRACTIVE -> AppColorsLocal.current.informalBlueLighter
            S_PRIMARY -> AppColorsLocal.current.secondary
            S_SECONDARY -> AppColorsLocal.current.greyLightest
            S_ATTRACTIVE -> AppColorsLocal.current.informalBlueLighter
            S_INFO -> AppColorsLocal.current.greyLightest
            S_SALARY -> AppColorsLocal.current.informalEditorialLighter
            S_SUPER_RECRUITER -> AppColorsLocal.current.secondary
            XS_PRIMARY -> AppColorsLocal.current.secondary
            XS_ARTICLE_CATEGORY -> AppColorsLocal.current.informalEditorialLight
        }

    /**
     * Most branches return a typography entry unchanged. The exception is S_SUPER_RECRUITER, which
     * is recolored.
     */
    val textStyle: TextStyle
        @Composable
        get() = when (this) {
            L_PRIMARY -> LocalTypography.current.textLarge
            L_SECONDARY -> LocalTypography.current.textLarge
            L_ATTRACTIVE -> LocalTypography.current.textLargeLight
            S_PRIMARY -> LocalTypography.current.textSmall
            S_SECONDARY -> LocalTypography.current.textSmall
            S_ATTRACTIVE -> LocalTypography.current.textSmallBold
            S_INFO -> LocalTypography.current.textSmall
            S_SALARY -> LocalTypography.current.textSmallBold
            S_SUPER_RECRUITER -> LocalTypography.current.textSmallBold
                .copy(color = AppColorsLocal.current.informalGreen)
            XS_PRIMARY -> LocalTypography.current.textXSmall
            XS_ARTICLE_CATEGORY -> LocalTypography.current.textXSmall
        }

    /**
     * For the PRIMARY and SECONDARY constants the selected fill becomes primary. S_SALARY and
     * XS_ARTICLE_CATEGORY return the same color as backgroundColor, so selection leaves their fill
     * unchanged.
     */
    val selectedBackgroundColor: Color
        @Composable
        get() = when (this) {
            L_PRIMARY -> AppColorsLocal.current.primary
            L_SECONDARY -> AppColorsLocal.current.primary
            L_ATTRACTIVE -> AppColorsLocal.current.informalBlueLightest
            S_PRIMARY -> AppColorsLocal.current.primary
            S_SECONDARY -> AppColorsLocal.current.primary
            S_ATTRACTIVE -> AppColorsLocal.current.informalBlueLightest
            S_INFO -> AppColorsLocal.current.greyLighter
            S_SALARY -> AppColorsLocal.current.informalEditorialLighter
            S_SUPER_RECRUITER -> AppColorsLocal.current.informalGreen
            XS_PRIMARY -> AppColorsLocal.current.primary
            XS_ARTICLE_CATEGORY -> AppColorsLocal.current.informalEditorialLight
        }

    /**
     * Where this returns primary, it matches selectedBackgroundColor, so the border is the same
     * color as the fill when selected. The others stay transparent.
     */
    val selectedBorderColor: Color
        @Composable
        get() = when (this) {
            L_PRIMARY -> AppColorsLocal.current.primary
            L_SECONDARY -> AppColorsLocal.current.primary
            L_ATTRACTIVE -> AppColorsLocal.current.transparent
            S_PRIMARY -> AppColorsLocal.current.primary
            S_SECONDARY -> AppColorsLocal.current.primary
            S_ATTRACTIVE -> AppColorsLocal.current.transparent
            S_INFO -> AppColorsLocal.current.transparent
            S_SALARY -> AppColorsLocal.current.transparent
            S_SUPER_RECRUITER -> AppColorsLocal.current.transparent
            XS_PRIMARY -> AppColorsLocal.current.primary
            XS_ARTICLE_CATEGORY -> AppColorsLocal.current.transparent
        }

    /**
     * TextStyle.copy takes color as its first positional parameter, so each copy here changes only
     * the text color. For example, S_PRIMARY is textSmall on secondary when unselected; when
     * selected it becomes textSmall colored secondary on a primary fill, swapping the two colors.
     */
    val selectedTextStyle: TextStyle
        @Composable
        get() = when (this) {
            L_PRIMARY -> LocalTypography.current.textLarge.copy(
                AppColorsLocal.current.secondary,
            )
            L_SECONDARY -> LocalTypography.current.textLarge.copy(
                AppColorsLocal.current.secondary,
            )
            // L_ATTRACTIVE selected starts from textLarge rather than the textLargeLight used when
            // unselected, so selection changes more than the color.
            L_ATTRACTIVE -> LocalTypography.current.textLarge.copy(
                AppColorsLocal.current.grey,
            )
            S_PRIMARY -> LocalTypography.current.textSmall.copy(
                AppColorsLocal.current.secondary,
            )
            S_SECONDARY -> LocalTypography.current.textSmall.copy(
                AppColorsLocal.current.secondary,
            )
            S_ATTRACTIVE -> LocalTypography.current.textSmallBold.copy(
                AppColorsLocal.current.grey,
            )
            S_INFO -> LocalTypography.current.textSmall.copy(
                AppColorsLocal.current.secondary,
            )
            // S_SALARY returns textSmallBold, the same as its textStyle. With its fill and
            // transparent border also unchanged, a selected S_SALARY tag looks the same as an
            // unselected one.
            S_SALARY -> LocalTypography.current.textSmallBold
            // This reverses the unselected look. Unselected is informalGreen text on secondary;
            // selected is secondary text on an informalGreen fill.
            S_SUPER_RECRUITER -> LocalTypography.current.textSmallBold.copy(
                AppColorsLocal.current.secondary
            )
            XS_PRIMARY -> LocalTypography.current.textXSmall.copy(
                AppColorsLocal.current.secondary,
            )
            // Like S_SALARY, XS_ARTICLE_CATEGORY keeps textXSmall, its fill and its transparent
            // border in both states.
            XS_ARTICLE_CATEGORY -> LocalTypography.current.textXSmall
        }

    /**
     * Start equals end and top equals bottom in every branch, so the result does not depend on
     * layout direction. Only the three L_ constants use the larger spacingL and spacingS pair; all
     * the others use spacingS and spacingXs.
     */
    val paddingValues: PaddingValues
        @Composable
        get() = when (this) {
            L_PRIMARY -> PaddingValues(
                start = LocalDimensions.current.spacingL,
                top = LocalDimensions.current.spacingS,
                end = LocalDimensions.current.spacingL,
                bottom = LocalDimensions.current.spacingS,
            )
            L_SECONDARY -> PaddingValues(
                start = LocalDimensions.current.spacingL,
                top = LocalDimensions.current.spacingS,
                end = LocalDimensions.current.spacingL,
                bottom = LocalDimensions.current.spacingS,
            )
            L_ATTRACTIVE -> PaddingValues(
                start = LocalDimensions.current.spacingL,
                top = LocalDimensions.current.spacingS,
                end = LocalDimensions.current.spacingL,
                bottom = LocalDimensions.current.spacingS,
            )
            S_PRIMARY -> PaddingValues(
                start = LocalDimensions.current.spacingS,
                top = LocalDimensions.current.spacingXs,
                end = LocalDimensions.current.spacingS,
                bottom = LocalDimensions.current.spacingXs,
            )
            S_SECONDARY -> PaddingValues(
                start = LocalDimensions.current.spacingS,
                top = LocalDimensions.current.spacingXs,
                end = LocalDimensions.current.spacingS,
                bottom = LocalDimensions.current.spacingXs,
            )
            S_ATTRACTIVE -> PaddingValues(
                start = LocalDimensions.current.spacingS,
                top = LocalDimensions.current.spacingXs,
                end = LocalDimensions.current.spacingS,
                bottom = LocalDimensions.current.spacingXs,
            )
            S_INFO -> PaddingValues(
                start = LocalDimensions.current.spacingS,
                top = LocalDimensions.current.spacingXs,
                end = LocalDimensions.current.spacingS,
                bottom = LocalDimensions.current.spacingXs,
            )
            S_SALARY -> PaddingValues(
                start = LocalDimensions.current.spacingS,
                top = LocalDimensions.current.spacingXs,
                end = LocalDimensions.current.spacingS,
                bottom = LocalDimensions.current.spacingXs,
            )
            S_SUPER_RECRUITER -> PaddingValues(
                start = LocalDimensions.current.spacingS,
                top = LocalDimensions.current.spacingXs,
                end = LocalDimensions.current.spacingS,
                bottom = LocalDimensions.current.spacingXs,
            )
            XS_PRIMARY -> PaddingValues(
                start = LocalDimensions.current.spacingS,
                top = LocalDimensions.current.spacingXs,
                end = LocalDimensions.current.spacingS,
                bottom = LocalDimensions.current.spacingXs,
            )
            XS_ARTICLE_CATEGORY -> PaddingValues(
                start = LocalDimensions.current.spacingS,
                top = LocalDimensions.current.spacingXs,
                end = LocalDimensions.current.spacingS,
                bottom = LocalDimensions.current.spacingXs,
            )
        }
}
