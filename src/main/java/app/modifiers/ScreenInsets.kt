package app.modifiers

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a screen's content clear of the status and navigation bars. */
fun Modifier.screenContentPadding(): Modifier = systemBarsPadding()

/** Keeps a screen's content clear of the bars, cut-outs and the keyboard. */
fun Modifier.screenInsets(): Modifier = safeDrawingPadding()
