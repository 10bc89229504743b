package app.vitae

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The theme's color palette in composition: [colors] is the CompositionLocal (the theme provides
 * it), [current] reads it. Where nothing is provided, the default palette applies.
 */
object AppColorsLocal {
    val colors: ProvidableCompositionLocal<VitaeColors> = staticCompositionLocalOf { defaultVitaeColors() }

    val current: VitaeColors
        @Composable @ReadOnlyComposable get() = colors.current
}

/** The palette in composition, as [AppColorsLocal] gives it. */
val appColors: VitaeColors
    @Composable @ReadOnlyComposable get() = AppColorsLocal.current

/** The theme's text styles; the default styles apply where nothing is provided. */
val LocalTypography: ProvidableCompositionLocal<VitaeTypography> = staticCompositionLocalOf { VitaeTypography() }

/** The theme's spacing scale; the default scale applies where nothing is provided. */
val LocalDimensions: ProvidableCompositionLocal<VitaeDimensions> = VitaeDefaults.defaultLocal

/** The default palette, in the order of the [VitaeColors] constructor. */
fun defaultVitaeColors(): VitaeColors = VitaeColors(
    primary = Color(0xFF1B1A47),
    primaryLight = Color(0xFF5F5E85),
    primaryLighter = Color(0xFFA9A8C2),
    primaryLightest = Color(0xFFE8E8F0),
    secondary = Color(0xFFFFFFFF),
    text = Color(0xFF1B1A47),
    grey = Color(0xFF6B6B80),
    greyLight = Color(0xFFB3B3C2),
    greyLighter = Color(0xFFDEDEE6),
    greyLightest = Color(0xFFF5F5F8),
    transparent = Color(0x00000000),
    alert = Color(0xFFE85D2A),
    alertLight = Color(0xFFF08A64),
    alertLighter = Color(0xFFF8C4AF),
    alertLightest = Color(0xFFFDEEE8),
    jobs = Color(0xFF2F55D4),
    jobsLight = Color(0xFF6A86E2),
    jobsLighter = Color(0xFFB4C3F0),
    jobsLightest = Color(0xFFEAEEFB),
    informalGreen = Color(0xFF1F8F63),
    informalGreenLight = Color(0xFF4DB88C),
    informalGreenLighter = Color(0xFFA6DCC5),
    informalGreenLightest = Color(0xFFE6F5EE),
    informalBlue = Color(0xFF1E7BC2),
    informalBlueLight = Color(0xFF58A3DB),
    informalBlueLighter = Color(0xFFABD1ED),
    informalBlueLightest = Color(0xFFE7F2FA),
    informalEditorial = Color(0xFF7A3FB8),
    informalEditorialLight = Color(0xFFA276D1),
    informalEditorialLighter = Color(0xFFD0BAE8),
    informalEditorialLightest = Color(0xFFF3ECFA),
    success = Color(0xFF15803D),
    successLight = Color(0xFF4CAF73),
    successLighter = Color(0xFFA7D9B9),
    successLightest = Color(0xFFE8F6ED),
    warning = Color(0xFFB7791F),
    warningLight = Color(0xFFE0A43A),
    warningLighter = Color(0xFFF2D49C),
    warningLightest = Color(0xFFFDF5E6),
    error = Color(0xFFC62828),
    errorLight = Color(0xFFE05A5A),
    errorLighter = Color(0xFFF2B3B3),
    errorLightest = Color(0xFFFCEBEB),
    overlayBlack = Color(0x66000000),
    overlayBlackDark = Color(0xB3000000),
    blackLight = Color(0xFF333333),
)
