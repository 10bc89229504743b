/*
 * Fixes the Vitae spacing scale as eleven constant dp steps and maps the many names screens use
 * onto those steps. The class has no constructor parameter, so every instance carries the same
 * values. The hand-written equals, hashCode and toString cover only the eleven steps. The
 * companion's current reads the scale provided through LocalDimensions in composition.
 */
package app.vitae

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing values of the Vitae theme.
 */
class VitaeDimensions(
) {
    // Spacing scale
    val spacingZero: Dp = 0.dp
    /**
     * The scale runs 0, 2, 4, 8, 12, 16, 24, 32, 40 and 48 dp, then jumps to 80. Each value is set
     * at construction and cannot be changed.
     */
    val spacing2xs: Dp = 2.dp
    val spacingXs: Dp = 4.dp
    val spacingS: Dp = 8.dp
    val spacingM: Dp = 12.dp
    val spacingL: Dp = 16.dp
    val spacingXl: Dp = 24.dp
    val spacing2xl: Dp = 32.dp
    val spacing3xl: Dp = 40.dp
    val spacing4xl: Dp = 48.dp
    val spacingHuge: Dp = 80.dp

    // The other names the screens use for steps of the same scale.
    val xs: Dp get() = spacingXs
    /**
     * Aliases store nothing and are left out of equals, hashCode and toString. s, small, spacing,
     * spacingSmall, itemSpacing, smallSpacing, horizontalSpacing and textSpacing all give 8 dp.
     */
    val s: Dp get() = spacingS
    val m: Dp get() = spacingM
    val l: Dp get() = spacingL
    val spacingXxs: Dp get() = spacing2xs
    val spacingLg: Dp get() = spacingL
    val spacingXxl: Dp get() = spacing2xl
    val small: Dp get() = spacingS
    /**
     * medium gives spacingL at 16 dp, not spacingM at 12 dp, while m gives 12 dp. The two names
     * for a middle size therefore differ by 4 dp.
     */
    val medium: Dp get() = spacingL
    val large: Dp get() = spacingXl
    /**
     * extraLarge, xLarge and spacingXxl all give 32 dp, while large and sectionSpacing give 24 dp.
     */
    val extraLarge: Dp get() = spacing2xl
    val extraSmall: Dp get() = spacingXs
    val xLarge: Dp get() = spacing2xl
    val spacingSmall: Dp get() = spacingS
    val spacingMedium: Dp get() = spacingL
    val spacingLarge: Dp get() = spacingXl
    val spacing: Dp get() = spacingS
    val itemSpacing: Dp get() = spacingS
    val smallSpacing: Dp get() = spacingS
    val fieldSpacing: Dp get() = spacingL
    val sectionSpacing: Dp get() = spacingXl
    val contentPadding: Dp get() = spacingL
    val screenPadding: Dp get() = spacingL
    val screenHorizontalPadding: Dp get() = spacingL
    val horizontalPadding: Dp get() = spacingL
    /**
     * verticalPadding and verticalSpacing give 12 dp, which is smaller than the 16 dp of the
     * horizontal and screen paddings.
     */
    val verticalPadding: Dp get() = spacingM
    val sectionPadding: Dp get() = spacingXl
    val itemTopPadding: Dp get() = spacingXs
    val verticalSpacing: Dp get() = spacingM
    val horizontalSpacing: Dp get() = spacingS
    val textSpacing: Dp get() = spacingS

    companion object {
        /** The spacing scale in composition (LocalDimensions). */
        val current: VitaeDimensions
            /**
             * Can be read only from composable code and creates no group of its own.
             */
            @Composable @ReadOnlyComposable get() = LocalDimensions.current
    }

    /**
     * Compares the eleven steps in order. Since they are constants, any two instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VitaeDimensions) return false
        if (spacingZero != other.spacingZero) return false
        if (spacing2xs != other.spacing2xs) return false
        if (spacingXs != other.spacingXs) return false
        if (spacingS != other.spacingS) return false
        if (spacingM != other.spacingM) return false
        if (spacingL != other.spacingL) return false
        if (spacingXl != other.spacingXl) return false
        if (spacing2xl != other.spacing2xl) return false
        if (spacing3xl != other.spacing3xl) return false
        if (spacing4xl != other.spacing4xl) return false
        if (spacingHuge != other.spacingHuge) return false
        return true
    }

    /**
     * Uses the same order as equals, so equal scales hash the same. With constant steps, every
     * instance gets one and the same hash.
     */
    override fun hashCode(): Int {
        var result = spacingZero.hashCode()
        result = 31 * result + spacing2xs.hashCode()
        result = 31 * result + spacingXs.hashCode()
        result = 31 * result + spacingS.hashCode()
        result = 31 * result + spacingM.hashCode()
        result = 31 * result + spacingL.hashCode()
        result = 31 * result + spacingXl.hashCode()
        result = 31 * result + spacing2xl.hashCode()
        result = 31 * result + spacing3xl.hashCode()
        result = 31 * result + spacing4xl.hashCode()
        result = 31 * result + spacingHuge.hashCode()
        return result
    }

    /**
     * Lists only the eleven steps, and no alias appears.
     */
    override fun toString(): String {
        return "VitaeDimensions(" +
            "spacingZero=${spacingZero}, " +
            "spacing2xs=${spacing2xs}, " +
            "spacingXs=${spacingXs}, " +
            "spacingS=${spacingS}, " +
            "spacingM=${spacingM}, " +
            "spacingL=${spacingL}, " +
            "spacingXl=${spacingXl}, " +
            "spacing2xl=${spacing2xl}, " +
            "spacing3xl=${spacing3xl}, " +
            "spacing4xl=${spacing4xl}, " +
            "spacingHuge=${spacingHuge}" +
            ")"
    }
}
