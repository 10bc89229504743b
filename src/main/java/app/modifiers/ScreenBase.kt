package app.modifiers

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** A screen's content stays clear of the status and navigation bars. */
fun Modifier.screenBase(): Modifier = systemBarsPadding()
