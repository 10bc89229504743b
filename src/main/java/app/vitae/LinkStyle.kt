package app.vitae

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/** The given style drawn as a link: underlined, as VitaeTypography.link is. */
fun toLinkStyle(style: TextStyle): TextStyle = style.copy(textDecoration = TextDecoration.Underline)
