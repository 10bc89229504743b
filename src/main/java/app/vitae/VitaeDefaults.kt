package app.vitae

import androidx.compose.runtime.staticCompositionLocalOf

object VitaeDefaults {
    /**
     * Reads give the default spacing scale where nothing is provided. Providing a new value
     * recomposes the whole subtree below it.
     */
    val defaultLocal = staticCompositionLocalOf { VitaeDimensions() }
}
