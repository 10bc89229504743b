package app.vitae

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

object VitaeDefaults {
    /**
     * Reads give the default spacing scale where nothing is provided. Providing a new value
     * recomposes the whole subtree below it.
     */
    val defaultLocal = staticCompositionLocalOf { VitaeDimensions() }

    /** The spacing scale in composition, as [defaultLocal] gives it. */
    val current: VitaeDimensions
        @Composable @ReadOnlyComposable get() = defaultLocal.current
}
