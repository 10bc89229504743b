package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.vitae.AppColorsLocal
import app.vitae.LocalDimensions
import app.vitae.LocalTypography
import app.vitae.VitaeColors
import app.vitae.VitaeDimensions
import app.vitae.VitaeTypography
import java.io.IOException

/** Shortcuts to the theme's values in composition. */
object AppUiHelper {
    val currentColors: VitaeColors
        @Composable @ReadOnlyComposable get() = AppColorsLocal.current

    val currentTypography: VitaeTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val currentDimensions: VitaeDimensions
        @Composable @ReadOnlyComposable get() = LocalDimensions.current

    /** Whether [throwable] comes from the network (no connection, timeout, lost connection). */
    fun isNetworkError(throwable: Throwable?): Boolean = throwable is IOException
}
