/*
 * Holds the Vitae theme's 46 colors as fixed constructor values and gives screens ways to reach
 * them from composition. The companion's current property reads the palette that AppColorsLocal
 * provides. Its two builder methods turn palette colors into the Material radio button and slider
 * color sets, and the slider one reads through AppUiHelper.currentColors instead. The alias
 * getters below the constructor store nothing, so they follow whatever values the instance was
 * built with. Equality, hashing and the string form are written by hand over the 46 constructor
 * colors, and a constant isLight marker is added to the hash and the string.
 */
package app.vitae

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.util.AppUiHelper

/**
 * Color palette of the Vitae theme.
 */
class VitaeColors(
    val primary: Color,
    val primaryLight: Color,
    val primaryLighter: Color,
    val primaryLightest: Color,
    val secondary: Color,
    val text: Color,
    val grey: Color,
    val greyLight: Color,
    val greyLighter: Color,
    val greyLightest: Color,
    val transparent: Color,
    val alert: Color,
    val alertLight: Color,
    val alertLighter: Color,
    val alertLightest: Color,
    val jobs: Color,
    val jobsLight: Color,
    val jobsLighter: Color,
    val jobsLightest: Color,
    val informalGreen: Color,
    val informalGreenLight: Color,
    val informalGreenLighter: Color,
    val informalGreenLightest: Color,
    val informalBlue: Color,
    val informalBlueLight: Color,
    val informalBlueLighter: Color,
    val informalBlueLightest: Color,
    val informalEditorial: Color,
    val informalEditorialLight: Color,
    val informalEditorialLighter: Color,
    val informalEditorialLightest: Color,
    val success: Color,
    val successLight: Color,
    val successLighter: Color,
    val successLightest: Color,
    val warning: Color,
    val warningLight: Color,
    val warningLighter: Color,
    val warningLightest: Color,
    val error: Color,
    val errorLight: Color,
    val errorLighter: Color,
    val errorLightest: Color,
    val overlayBlack: Color,
    val overlayBlackDark: Color,
    val blackLight: Color,
) {

    // The other names the screens use for the same colors.
    val background: Color get() = secondary
    /**
     * Each alias is a getter without a backing field, so it is recomputed on every read and always
     * matches the constructor color it names. Aliases are left out of equals, hashCode and
     * toString. Like background above, surface and white further down both give secondary, so
     * changing secondary changes all three at once.
     */
    val surface: Color get() = secondary
    val textPrimary: Color get() = text
    /**
     * textSecondary and secondaryText are two names for grey, so a screen using either reads the
     * same color.
     */
    val textSecondary: Color get() = grey
    val secondaryText: Color get() = grey
    /**
     * accent and iconTint both give primary, the same color the radio button and slider builders
     * below use for their main parts.
     */
    val accent: Color get() = primary
    val iconTint: Color get() = primary
    /**
     * border uses greyLighter, while disabled below uses greyLight, a different grey step.
     */
    val border: Color get() = greyLighter
    val highlight: Color get() = primaryLightest
    val disabled: Color get() = greyLight
    /**
     * white returns secondary, not a fixed white, so it is only white when the palette's secondary
     * is white.
     */
    val white: Color get() = secondary

    /**
     * Static entry points that read the palette from composition rather than from an instance.
     */
    companion object {
        /** The palette in composition (AppColorsLocal). */
        val current: VitaeColors
            /**
             * ReadOnlyComposable lets this be read from composable code without creating a group
             * of its own, and it cannot be called outside composable code.
             */
            @Composable @ReadOnlyComposable get() = AppColorsLocal.current


        // Radio button colors from the palette; unspecified colors fall back to the Material defaults.
        @Composable
        fun resolveFallbackColors(): RadioButtonColors {
            // Four reads of the provided palette pick the colors: primary for a selected button,
            // primaryLight for a disabled selected one, and primaryLighter for both unselected
            // states.
            val localFallbackA = AppColorsLocal.current.primary
            val localFallbackB = AppColorsLocal.current.primaryLighter
            val localFallbackC = AppColorsLocal.current.primaryLight
            val localFallbackD = AppColorsLocal.current.primaryLighter

            // Unselected and disabled unselected get the same primaryLighter, so an unselected
            // button looks the same whether it is enabled or not. Only the selected state changes
            // color when disabled.
            return RadioButtonDefaults.colors(
                selectedColor = localFallbackA,
                unselectedColor = localFallbackB,
                disabledSelectedColor = localFallbackC,
                disabledUnselectedColor = localFallbackD,
            )
        }

        // Slider colors from the palette; unspecified colors fall back to the Material defaults.
        @Composable
        fun resolveColorScheme(): SliderColors {
            // Reads its colors through AppUiHelper.currentColors, unlike resolveFallbackColors,
            // which reads AppColorsLocal directly. The active part of the track and its ticks take
            // primaryLighter, and the inactive part takes primary.
            val activeTrackColor = AppUiHelper.currentColors.primaryLighter
            val inactiveTrackColor = AppUiHelper.currentColors.primary
            val activeTickColor = AppUiHelper.currentColors.primaryLighter
            val inactiveTickColor = AppUiHelper.currentColors.primary
            val disabledActiveTickColor = AppUiHelper.currentColors.primaryLighter
            // When disabled, the inactive track and ticks switch from primary to primaryLight,
            // while the active ones stay primaryLighter, the same as when enabled.
            val disabledInactiveTickColor = AppUiHelper.currentColors.primaryLight
            val disabledActiveTrackColor = AppUiHelper.currentColors.primaryLighter
            val disabledInactiveTrackColor = AppUiHelper.currentColors.primaryLight
            // The thumb uses primary, which matches the inactive track, and it uses primaryLight
            // when disabled.
            val thumbColor = AppUiHelper.currentColors.primary
            val disabledThumbColor = AppUiHelper.currentColors.primaryLight
            // Named arguments make the order here free, and each of the ten values goes to the
            // parameter of the same name.
            return SliderDefaults.colors(
                thumbColor = thumbColor,
                activeTrackColor = activeTrackColor,
                activeTickColor = activeTickColor,
                inactiveTrackColor = inactiveTrackColor,
                inactiveTickColor = inactiveTickColor,
                disabledThumbColor = disabledThumbColor,
                disabledActiveTrackColor = disabledActiveTrackColor,
                disabledActiveTickColor = disabledActiveTickColor,
                disabledInactiveTrackColor = disabledInactiveTrackColor,
                disabledInactiveTickColor = disabledInactiveTickColor,
            )
        }
    }

    /**
     * Two palettes are equal only when all 46 constructor colors match. The aliases need no check
     * because they derive from these colors.
     */
    override fun equals(other: Any?): Boolean {
        // The same instance is equal without comparing any color.
        if (this === other) return true
        // Null or any other type is never equal, and this check smart-casts other so the field
        // reads below compile.
        if (other !is VitaeColors) return false
        // Checks run in declaration order and stop at the first color that differs.
        if (primary != other.primary) return false
        if (primaryLight != other.primaryLight) return false
        if (primaryLighter != other.primaryLighter) return false
        if (primaryLightest != other.primaryLightest) return false
        if (secondary != other.secondary) return false
        if (text != other.text) return false
        if (grey != other.grey) return false
        if (greyLight != other.greyLight) return false
        if (greyLighter != other.greyLighter) return false
        if (greyLightest != other.greyLightest) return false
        if (transparent != other.transparent) return false
        if (alert != other.alert) return false
        if (alertLight != other.alertLight) return false
        if (alertLighter != other.alertLighter) return false
        if (alertLightest != other.alertLightest) return false
        if (jobs != other.jobs) return false
        if (jobsLight != other.jobsLight) return false
        if (jobsLighter != other.jobsLighter) return false
        if (jobsLightest != other.jobsLightest) return false
        if (informalGreen != other.informalGreen) return false
        if (informalGreenLight != other.informalGreenLight) return false
        if (informalGreenLighter != other.informalGreenLighter) return false
        if (informalGreenLightest != other.informalGreenLightest) return false
        if (informalBlue != other.informalBlue) return false
        if (informalBlueLight != other.informalBlueLight) return false
        if (informalBlueLighter != other.informalBlueLighter) return false
        if (informalBlueLightest != other.informalBlueLightest) return false
        if (informalEditorial != other.informalEditorial) return false
        if (informalEditorialLight != other.informalEditorialLight) return false
        if (informalEditorialLighter != other.informalEditorialLighter) return false
        if (informalEditorialLightest != other.informalEditorialLightest) return false
        if (success != other.success) return false
        if (successLight != other.successLight) return false
        if (successLighter != other.successLighter) return false
        if (successLightest != other.successLightest) return false
        if (warning != other.warning) return false
        if (warningLight != other.warningLight) return false
        if (warningLighter != other.warningLighter) return false
        if (warningLightest != other.warningLightest) return false
        if (error != other.error) return false
        if (errorLight != other.errorLight) return false
        if (errorLighter != other.errorLighter) return false
        if (errorLightest != other.errorLightest) return false
        if (overlayBlack != other.overlayBlack) return false
        if (overlayBlackDark != other.overlayBlackDark) return false
        if (blackLight != other.blackLight) return false
        // The trailing isLight note marks no check. No isLight field exists in this class, so
        // nothing beyond the 46 colors decides equality.
        return true // isLight
    }

    /**
     * Folds the 46 colors in the same order equals compares them, so equal palettes always hash
     * the same.
     */
    override fun hashCode(): Int {
        // Example: if primary hashes to a and primaryLight hashes to b, then after the next line
        // result is 31 * a + b. Int overflow wraps around without error.
        var result = primary.hashCode()
        result = 31 * result + primaryLight.hashCode()
        result = 31 * result + primaryLighter.hashCode()
        result = 31 * result + primaryLightest.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + grey.hashCode()
        result = 31 * result + greyLight.hashCode()
        result = 31 * result + greyLighter.hashCode()
        result = 31 * result + greyLightest.hashCode()
        result = 31 * result + transparent.hashCode()
        result = 31 * result + alert.hashCode()
        result = 31 * result + alertLight.hashCode()
        result = 31 * result + alertLighter.hashCode()
        result = 31 * result + alertLightest.hashCode()
        result = 31 * result + jobs.hashCode()
        result = 31 * result + jobsLight.hashCode()
        result = 31 * result + jobsLighter.hashCode()
        result = 31 * result + jobsLightest.hashCode()
        result = 31 * result + informalGreen.hashCode()
        result = 31 * result + informalGreenLight.hashCode()
        result = 31 * result + informalGreenLighter.hashCode()
        result = 31 * result + informalGreenLightest.hashCode()
        result = 31 * result + informalBlue.hashCode()
        result = 31 * result + informalBlueLight.hashCode()
        result = 31 * result + informalBlueLighter.hashCode()
        result = 31 * result + informalBlueLightest.hashCode()
        result = 31 * result + informalEditorial.hashCode()
        result = 31 * result + informalEditorialLight.hashCode()
        result = 31 * result + informalEditorialLighter.hashCode()
        result = 31 * result + informalEditorialLightest.hashCode()
        result = 31 * result + success.hashCode()
        result = 31 * result + successLight.hashCode()
        result = 31 * result + successLighter.hashCode()
        result = 31 * result + successLightest.hashCode()
        result = 31 * result + warning.hashCode()
        result = 31 * result + warningLight.hashCode()
        result = 31 * result + warningLighter.hashCode()
        result = 31 * result + warningLightest.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + errorLight.hashCode()
        result = 31 * result + errorLighter.hashCode()
        result = 31 * result + errorLightest.hashCode()
        result = 31 * result + overlayBlack.hashCode()
        result = 31 * result + overlayBlackDark.hashCode()
        result = 31 * result + blackLight.hashCode()
        // Mixes in the hash of the constant true, which is the same for every instance. It shifts
        // all hashes alike and cannot make equal palettes hash apart.
        result = 31 * result + true.hashCode()
        return result
    }

    /**
     * Lists the 46 colors in declaration order, then a fixed isLight=true that reflects no stored
     * value. Aliases are not listed.
     */
    override fun toString(): String {
        return "VitaeColors(" +
            "primary=${primary}, " +
            "primaryLight=${primaryLight}, " +
            "primaryLighter=${primaryLighter}, " +
            "primaryLightest=${primaryLightest}, " +
            "secondary=${secondary}, " +
            "text=${text}, " +
            "grey=${grey}, " +
            "greyLight=${greyLight}, " +
            "greyLighter=${greyLighter}, " +
            "greyLightest=${greyLightest}, " +
            "transparent=${transparent}, " +
            "alert=${alert}, " +
            "alertLight=${alertLight}, " +
            "alertLighter=${alertLighter}, " +
            "alertLightest=${alertLightest}, " +
            "jobs=${jobs}, " +
            "jobsLight=${jobsLight}, " +
            "jobsLighter=${jobsLighter}, " +
            "jobsLightest=${jobsLightest}, " +
            "informalGreen=${informalGreen}, " +
            "informalGreenLight=${informalGreenLight}, " +
            "informalGreenLighter=${informalGreenLighter}, " +
            "informalGreenLightest=${informalGreenLightest}, " +
            "informalBlue=${informalBlue}, " +
            "informalBlueLight=${informalBlueLight}, " +
            "informalBlueLighter=${informalBlueLighter}, " +
            "informalBlueLightest=${informalBlueLightest}, " +
            "informalEditorial=${informalEditorial}, " +
            "informalEditorialLight=${informalEditorialLight}, " +
            "informalEditorialLighter=${informalEditorialLighter}, " +
            "informalEditorialLightest=${informalEditorialLightest}, " +
            "success=${success}, " +
            "successLight=${successLight}, " +
            "successLighter=${successLighter}, " +
            "successLightest=${successLightest}, " +
            "warning=${warning}, " +
            "warningLight=${warningLight}, " +
            "warningLighter=${warningLighter}, " +
            "warningLightest=${warningLightest}, " +
            "error=${error}, " +
            "errorLight=${errorLight}, " +
            "errorLighter=${errorLighter}, " +
            "errorLightest=${errorLightest}, " +
            "overlayBlack=${overlayBlack}, " +
            "overlayBlackDark=${overlayBlackDark}, " +
            "blackLight=${blackLight}, " +
            "isLight=true" +
            ")"
    }
}
