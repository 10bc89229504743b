package app.modifiers

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier

/** A bottom bar tab: the bar's whole height. */
fun Modifier.bottomBarItem(): Modifier = fillMaxHeight()
