package app.vitae

import androidx.compose.runtime.staticCompositionLocalOf

object VitaeDefaults {
    /**
     * Reads give null where nothing is provided. Providing a new value recomposes the whole
     * subtree below it.
     */
    val defaultLocal = staticCompositionLocalOf<Any?> { null }
}
