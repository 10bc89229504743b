package app.dialog

import androidx.compose.runtime.Composable

/**
 * Holds one reusable composable lambda that draws nothing.
 */
object SheetSingletons {
    val emptyAnimatedContent: @Composable () -> Unit = {}
}
