/*
 * Builds the app theme from one palette, one set of text styles and one spacing scale, and
 * provides them to content through composition locals. It also maps the same palette into a light
 * Material colour scheme so Material components match. The HwTheme object reads those locals back
 * for code inside the theme.
 */
package theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.vitae.VitaeColors
import app.vitae.VitaeDimensions
import app.vitae.VitaeTypography
import app.vitae.defaultVitaeColors

/**
 * The app's theme: provides the palette, the text styles and the spacing scale to [content], and
 * a Material theme made from the same palette for the Material components.
 */
@Composable
fun HwTheme(
    colors: VitaeColors = defaultVitaeColors(),
    typography: VitaeTypography = VitaeTypography(),
    dimensions: VitaeDimensions = VitaeDimensions(),
    content: @Composable () -> Unit,
) {
    // The palette's secondary colour serves as the background and surface, and as the on-colour
    // for primary, secondary and error.
    val colorScheme = lightColorScheme(
        primary = colors.primary,
        onPrimary = colors.secondary,
        secondary = colors.primaryLight,
        onSecondary = colors.secondary,
        background = colors.secondary,
        onBackground = colors.text,
        surface = colors.secondary,
        onSurface = colors.text,
        onSurfaceVariant = colors.grey,
        outline = colors.greyLight,
        error = colors.error,
        onError = colors.secondary,
    )
    MaterialTheme(colorScheme = colorScheme) {
        // LocalContentColor is set to the palette's text colour, so Text without an explicit
        // colour picks it up.
        CompositionLocalProvider(
            AppColorsLocal.colors provides colors,
            LocalTypography provides typography,
            LocalDimensions provides dimensions,
            LocalContentColor provides colors.text,
            content = content,
        )
    }
}

/** Reads the theme's values where [HwTheme] (or the defaults) provide them. */
object HwTheme {
    val colors: VitaeColors
        @Composable @ReadOnlyComposable get() = AppColorsLocal.current

    val typography: VitaeTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val dimensions: VitaeDimensions
        @Composable @ReadOnlyComposable get() = LocalDimensions.current

    /**
     * spacing and dimensions read the same local, so both names return the same VitaeDimensions.
     */
    val spacing: VitaeDimensions
        @Composable @ReadOnlyComposable get() = LocalDimensions.current
}
