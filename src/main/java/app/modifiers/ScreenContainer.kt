package app.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.vitae.AppColorsLocal

/** A whole screen: fills the window on the theme's background color. */
fun Modifier.screenContainer(): Modifier = composed {
    fillMaxSize().background(AppColorsLocal.current.secondary)
}
