package app.modifiers

import androidx.compose.ui.Modifier

/** A bottom bar tab: centred in the bar, which keeps Material's own height. */
fun Modifier.bottomBarItem(): Modifier = this
