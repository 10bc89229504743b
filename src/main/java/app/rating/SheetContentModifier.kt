package app.rating

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** A sheet's content column: kept clear of the navigation bar. */
fun Modifier.sheetContent(): Modifier = navigationBarsPadding()
