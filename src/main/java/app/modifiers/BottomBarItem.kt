package app.modifiers

import androidx.compose.ui.Modifier

/** A bottom bar tab: sized by the bar, which keeps its own height above the tab's content. */
fun Modifier.bottomBarItem(): Modifier = this
