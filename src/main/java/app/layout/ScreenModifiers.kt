package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.vitae.AppColorsLocal

/** A full screen's background: the theme's background colour. */
fun Modifier.screenBackground(): Modifier = composed { background(AppColorsLocal.current.background) }

/** Keeps a screen's content clear of the system bars (insets already taken by a parent are not taken again). */
fun Modifier.screenInsetsPadding(): Modifier = composed { windowInsetsPadding(WindowInsets.safeDrawing) }
