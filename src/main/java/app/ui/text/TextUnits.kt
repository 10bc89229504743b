package app.ui.text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// A size in sp.
fun textUnitOf(value: Int): TextUnit = value.sp
